package com.daltevex.common.interval

/**
 * Old values are fixed at construction. The new ones stay 0 until setNewValues is called.
 */
class BoundedIntervalEvent(private val oldMinimum: Double, private val oldMaximum: Double,
                           private val oldMinimumExtent: Double, private val oldMaximumExtent: Double) {
  private var newMinimum: Double = 0.toDouble()
  private var newMaximum: Double = 0.toDouble()
  private var newMinimumExtent: Double = 0.toDouble()
  private var newMaximumExtent: Double = 0.toDouble()

  fun setNewValues(newMinimum: Double, newMaximum: Double, newMinimumExtent: Double, newMaximumExtent: Double) {
    this.newMinimum = newMinimum
    this.newMaximum = newMaximum
    this.newMinimumExtent = newMinimumExtent
    this.newMaximumExtent = newMaximumExtent
  }
}
