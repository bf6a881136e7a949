/*
 * Callback that receives a BoundedIntervalEvent when an interval's bounds or extent limits change.
 */
package com.daltevex.common.interval

interface BoundedIntervalListener {
  fun boundedIntervalChanged(event: BoundedIntervalEvent)
}
