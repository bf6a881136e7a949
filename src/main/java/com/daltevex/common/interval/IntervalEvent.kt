/*
 * Records an interval change. The old start, end and extent are set at construction, and the new
 * ones are set afterwards by setNewValues, reading 0.0 until then.
 */
package com.daltevex.common.interval

class IntervalEvent(val oldStart: Double, val oldEnd: Double, val oldExtent: Double) {

  var newStart: Double = 0.0
    private set

  var newEnd: Double = 0.0
    private set

  var newExtent: Double = 0.0
    private set

  fun setNewValues(newStart: Double, newEnd: Double, newExtent: Double) {
    this.newStart = newStart
    this.newEnd = newEnd
    this.newExtent = newExtent
  }

  /**
   * New values are listed before old ones.
   */
  override fun toString(): String {
    return "IntervalEvent{" +
            "newStart=" + newStart +
            ", newEnd=" + newEnd +
            ", newExtent=" + newExtent +
            ", oldStart=" + oldStart +
            ", oldEnd=" + oldEnd +
            ", oldExtent=" + oldExtent +
            '}'
  }
}
