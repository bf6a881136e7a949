/*
 * Implements a closed interval whose start and end live in two SimpleProperty objects, with the
 * extent always derived from them. Writes to start, end, extent or setValue go to those
 * properties. A listener on each property turns the property event into an IntervalEvent and
 * passes it to notifyIntervalChanged. Moving the start leaves the end in place, so the extent
 * changes with it.
 */
package com.daltevex.common.interval

import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.PropertyEvent
import com.daltevex.common.properties.PropertyListener
import com.daltevex.common.properties.SimpleProperty

class PropertyClosedInterval (start: Double, extent: Double) : ClosedInterval() {

  override val startProperty: MutableProperty<Double>
  override val endProperty: MutableProperty<Double>

  override var start: Double
    get() = startProperty.value
    set(value) {
      startProperty.value = value
    }

  override var end: Double
    get() = endProperty.value
    set(value) {
      endProperty.value = value
    }

  override var extent: Double
    get() = super.extent
    set(extent) {
      // Keeps the start and moves only the end: start 2 with extent 5 gives end 7.
      endProperty.value = start + extent
    }

  init {
    startProperty = SimpleProperty<Double>(start)
    // The end is stored rather than the extent: start 2 with extent 5 stores end 7.
    endProperty = SimpleProperty<Double>(startProperty.value + extent)
    startProperty.addPropertyListener(object : PropertyListener<Double> {
      override fun propertyChanged(event: PropertyEvent<Double>) {
        // The old side pairs the old start with the unchanged end: with end 7 and start moving
        // from 2 to 4, the old extent is 5 and the new one is 3.
        val e = IntervalEvent(
          event.oldValue,
          end,
          end - event.oldValue)
        // In init, start and extent name the constructor's parameters, so the new values are read
        // from the properties.
        e.setNewValues(event.newValue, end, end - event.newValue)
        notifyIntervalChanged(e)
      }
    })
    endProperty.addPropertyListener(object : PropertyListener<Double> {
      override fun propertyChanged(event: PropertyEvent<Double>) {
        val start = startProperty.value
        val e = IntervalEvent(start, event.oldValue, event.oldValue - start)
        e.setNewValues(start, end, end - start)
        notifyIntervalChanged(e)
      }
    })
  }

  override fun setValue(value: Double, extent: Double) {
    // Two separate property writes can produce two IntervalEvents: the start change first, then
    // the end change.
    startProperty.value = value
    endProperty.value = value + extent
  }

  override fun toString(): String {
    return "PropertyClosedInterval{" +
            "start=" + start +
            ", end=" + end +
            ", extent=" + extent +
            '}'
  }
}
