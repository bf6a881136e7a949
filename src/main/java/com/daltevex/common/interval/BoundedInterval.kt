/*
 * Adds to an interval the outer range it may lie in, limits on its extent, a full-range test, and
 * a separate listener channel for changes of those limits, held strongly or weakly.
 */
package com.daltevex.common.interval

/**
 * An interval that lies within a minimum and a maximum, with limits on its extent.
 */
interface BoundedInterval : Interval {
  val minimum: Double
  val maximum: Double
  val minimumExtent: Double
  val maximumExtent: Double

  fun isFullRange(): Boolean

  fun addBoundedIntervalListener(listener: BoundedIntervalListener)

  fun addWeakBoundedIntervalListener(listener: BoundedIntervalListener)

  fun removeBoundedIntervalListener(listener: BoundedIntervalListener)

  fun removeBoundedIntervalListeners()
}
