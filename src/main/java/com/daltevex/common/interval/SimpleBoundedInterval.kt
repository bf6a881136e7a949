/*
 * Holds the value side in an inner PropertyClosedInterval and adds four bounds that only setBounds
 * may change. Writes of start, end, extent and setValue go straight to the inner range. Bound
 * changes reach a separate set of listeners, as one BoundedIntervalEvent per setBounds call.
 */
package com.daltevex.common.interval

import com.daltevex.common.properties.MutableProperty

/**
 * A range within bounds. Start, end and extent live in a PropertyClosedInterval, whose interval
 * events this one passes on and whose rules for containment and overlap it follows. Values are
 * stored as given; nothing is clamped to the bounds.
 */
class SimpleBoundedInterval(
  start: Double,
  extent: Double,
  minimum: Double,
  maximum: Double,
  minimumExtent: Double = 0.0,
  maximumExtent: Double = maximum - minimum
) : AbstractBoundedInterval(), MutableBoundedInterval {

  /**
   * Declared above the init block that registers on it. Kotlin runs initializers in declaration
   * order, so moving this line below init would leave range unset when init runs.
   */
  private val range = PropertyClosedInterval(start, extent)

  /**
   * Private setters make setBounds the only writer, so every bound change sends an event. With the
   * default maximumExtent, bounds 0 and 100 give a maximum extent of 100.
   */
  override var minimum: Double = minimum
    private set
  override var maximum: Double = maximum
    private set
  override var minimumExtent: Double = minimumExtent
    private set
  override var maximumExtent: Double = maximumExtent
    private set

  override val startProperty: MutableProperty<Double>
    get() = range.startProperty
  override val endProperty: MutableProperty<Double>
    get() = range.endProperty

  /**
   * Any interval event that range raises for this write reaches this object's listeners through
   * the listener added in init.
   */
  override var start: Double
    get() = range.start
    set(value) {
      range.start = value
    }

  override var end: Double
    get() = range.end
    set(value) {
      range.end = value
    }

  override var extent: Double
    get() = range.extent
    set(value) {
      range.extent = value
    }

  init {
    range.addIntervalListener(object : IntervalListener {
      override fun intervalChanged(event: IntervalEvent?) {
        // The !! turns a null event from range into a NullPointerException here instead of passing
        // null on.
        notifyIntervalChanged(event!!)
      }
    })
  }

  override fun setValue(value: Double, extent: Double) {
    range.setValue(value, extent)
  }

  /**
   * Changes all four bounds and tells the bounded-interval listeners in one event.
   */
  fun setBounds(minimum: Double, maximum: Double, minimumExtent: Double, maximumExtent: Double) {
    // Takes a snapshot of the old bounds before any assignment. If the event were built after the
    // assignments, it would carry the new values as the old ones.
    val event = BoundedIntervalEvent(this.minimum, this.maximum, this.minimumExtent, this.maximumExtent)
    this.minimum = minimum
    this.maximum = maximum
    this.minimumExtent = minimumExtent
    this.maximumExtent = maximumExtent
    // Listeners run only after all four fields are set, so a listener never sees half-updated
    // bounds. An event is sent even when the new bounds equal the old ones.
    event.setNewValues(minimum, maximum, minimumExtent, maximumExtent)
    notifyBoundedIntervalChanged(event)
  }

  /**
   * Containment and overlap look only at range. The bounds play no part, so a value outside
   * minimum to maximum can still count as contained.
   */
  override fun contains(value: Double): Boolean = range.contains(value)

  override fun containsStartEnd(start: Double, end: Double): Boolean = range.containsStartEnd(start, end)

  override fun containsInterval(interval: Interval?): Boolean = range.containsInterval(interval)

  override fun overlaps(start: Double, end: Double): Boolean = range.overlaps(start, end)

  override fun overlapsInterval(interval: Interval?): Boolean = range.overlapsInterval(interval)

  override fun isInverted(): Boolean = range.isInverted()

  override fun isDegenerate(): Boolean = range.isDegenerate()
}
