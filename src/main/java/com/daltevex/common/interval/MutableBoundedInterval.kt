/*
 * Adds writable start and end, and setValue, which takes a value and an extent in one call.
 */
package com.daltevex.common.interval

/**
 * A bounded interval whose start and end can be written.
 */
interface MutableBoundedInterval : BoundedInterval {
  override var start: Double
  override var end: Double

  fun setValue(value: Double, extent: Double)
}
