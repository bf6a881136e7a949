/*
 * Carries the old minimum, maximum and extent bounds, fixed at construction, together with new
 * values that a later setNewValues call fills in.
 */
package com.daltevex.common.interval

class BoundedIntervalEvent(val oldMinimum: Double, val oldMaximum: Double,
                           val oldMinimumExtent: Double, val oldMaximumExtent: Double) {
  var newMinimum: Double = 0.0
    private set
  var newMaximum: Double = 0.0
    private set
  var newMinimumExtent: Double = 0.0
    private set
  var newMaximumExtent: Double = 0.0
    private set

  /**
   * Until this is called, all four new values read 0.0.
   */
  fun setNewValues(newMinimum: Double, newMaximum: Double, newMinimumExtent: Double, newMaximumExtent: Double) {
    this.newMinimum = newMinimum
    this.newMaximum = newMaximum
    this.newMinimumExtent = newMinimumExtent
    this.newMaximumExtent = newMaximumExtent
  }
}
