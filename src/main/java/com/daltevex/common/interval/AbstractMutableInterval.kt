/*
 * Partial interval for subclasses that supply start, end, extent, the properties behind them and
 * setValue. This class owns the IntervalListener list and hands each IntervalEvent to every
 * listener, one after another.
 */
package com.daltevex.common.interval

import com.daltevex.common.collection.CollectionFactory
import com.daltevex.common.properties.MutableProperty

/**
 * Base for intervals whose start and end are properties; keeps the interval listeners.
 */
abstract class AbstractMutableInterval : Interval {
  abstract override var start: Double
  abstract override var end: Double
  abstract override var extent: Double

  abstract val startProperty: MutableProperty<Double>
  abstract val endProperty: MutableProperty<Double>

  abstract fun setValue(value: Double, extent: Double)

  private val listeners: MutableList<IntervalListener> = CollectionFactory.copyOnWriteArrayList()

  override fun addIntervalListener(listener: IntervalListener) {
    // Nothing checks for duplicates, so a listener added twice is called twice per event and needs
    // two removals.
    listeners.add(listener)
  }

  override fun removeIntervalListener(listener: IntervalListener) {
    listeners.remove(listener)
  }

  /**
   * Protected, so only a subclass decides when listeners run. A listener that throws ends the
   * loop, and the listeners after it miss that event.
   */
  protected fun notifyIntervalChanged(event: IntervalEvent) {
    for (listener in listeners) {
      listener.intervalChanged(event)
    }
  }
}
