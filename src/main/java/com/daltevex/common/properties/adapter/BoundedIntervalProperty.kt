/*
 * Exposes either the start or the end of a MutableBoundedInterval as a Double? property. It reads
 * and writes the interval directly and turns the interval's change events into property events for
 * the chosen end.
 */
package com.daltevex.common.properties.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.daltevex.common.interval.IntervalEvent
import com.daltevex.common.interval.IntervalListener
import com.daltevex.common.interval.MutableBoundedInterval
import com.daltevex.common.properties.AbstractMutableProperty
import com.daltevex.common.properties.PropertyEvent

@StabilityInferred(parameters = 0) class BoundedIntervalProperty(
    private val interval: MutableBoundedInterval,
    private var startEnd: StartEnd
) : AbstractMutableProperty<Double?>() {
    override var value: Double?
        get() {
            return when (startEnd) {
                StartEnd.Start -> interval.start
                StartEnd.End -> interval.end
            }
        }
        set(value) {
            when (startEnd) {
                // Null is not accepted: !! throws before the interval is touched.
                StartEnd.Start -> interval.start = value!!
                StartEnd.End -> interval.end = value!!
            }
        }

    init {
        // Every interval change produces an event here, including one that moves only the other
        // end; the old and new values passed on are then those of this end.
        interval.addIntervalListener(object : IntervalListener {
            override fun intervalChanged(event: IntervalEvent?) {
                when (startEnd) {
                    StartEnd.Start -> notifyPropertyChanged(
                        PropertyEvent(
                            event!!.oldStart,
                            event.newStart
                        )
                    )

                    StartEnd.End -> notifyPropertyChanged(
                        PropertyEvent(
                            event!!.oldEnd,
                            event.newEnd
                        )
                    )
                }
            }
        })
    }

    enum class StartEnd {
        Start, End
    }
}
