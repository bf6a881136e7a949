/*
 * Read interface of a numeric range. It offers point and range tests for containment and overlap,
 * which also accept a null interval, inverted and degenerate checks, and interval listeners.
 */
package com.daltevex.common.interval

/**
 * A range of doubles from start to end.
 */
interface Interval {
  val start: Double
  val end: Double
  val extent: Double

  fun contains(value: Double): Boolean

  fun containsStartEnd(start: Double, end: Double): Boolean

  fun containsInterval(interval: Interval?): Boolean

  fun overlaps(start: Double, end: Double): Boolean

  fun overlapsInterval(interval: Interval?): Boolean

  fun isInverted(): Boolean

  fun isDegenerate(): Boolean

  fun addIntervalListener(listener: IntervalListener)

  fun removeIntervalListener(listener: IntervalListener)
}
