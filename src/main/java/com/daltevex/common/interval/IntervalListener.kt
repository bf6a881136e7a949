/*
 * Callback interface that receives a nullable IntervalEvent describing an interval change.
 */
package com.daltevex.common.interval

interface IntervalListener {

  fun intervalChanged(event: IntervalEvent?)
}
