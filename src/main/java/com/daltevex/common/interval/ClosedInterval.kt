/*
 * Serves as a base for intervals that include both endpoints, with extent derived as end minus
 * start.
 */
package com.daltevex.common.interval

abstract class ClosedInterval : AbstractMutableInterval() {
  override var extent: Double
    get() = end - start
    set(extent) {
      TODO("Not yet implemented!")
    }

  override fun contains(value: Double): Boolean {
    // Both ends are inclusive: for start 1 and end 3, both 1 and 3 are contained.
    return start <= value && end >= value
  }

  override fun containsStartEnd(start: Double, end: Double): Boolean {
    return contains(start) && contains(end)
  }

  override fun containsInterval(interval: Interval?): Boolean {
    // A null interval throws NullPointerException here, despite the nullable parameter.
    interval!!
    return contains(interval.start) && contains(interval.end)
  }

  override fun overlaps(start: Double, end: Double): Boolean {
    // The two share a point when the later start is not after the earlier end.
    return maxOf(start, this.start) <= minOf(end, this.end)
  }

  override fun overlapsInterval(interval: Interval?): Boolean {
    interval!!
    return overlaps(interval.start, interval.end)
  }

  override fun isInverted(): Boolean {
    return end < start
  }

  override fun isDegenerate(): Boolean {
    // Only equal start and end give zero; an inverted interval has a negative extent instead.
    return extent == 0.0
  }
}
