/*
 * Checks a bounded interval whose value can shrink inside its bounds, its two kinds of listener,
 * and property adapters that expose its start and end. Interval listeners see changes to the
 * value, and bounded-interval listeners see calls to setBounds. The adapters write straight
 * through to the same range object.
 */
package com.daltevex.common.interval

import com.daltevex.common.properties.PropertyEvent
import com.daltevex.common.properties.PropertyListener
import com.daltevex.common.properties.adapter.BoundedIntervalProperty
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SimpleBoundedIntervalTest {
    @Test
    fun boundedIntervalAndItsProperties() {
        val range = SimpleBoundedInterval(0.0, 100.0, 0.0, 100.0)
        assertEquals(100.0, range.maximumExtent)
        assertTrue(range.isFullRange())
        val intervalEvents = mutableListOf<IntervalEvent>()
        range.addIntervalListener(object : IntervalListener {
            override fun intervalChanged(event: IntervalEvent?) {
                intervalEvents.add(event!!)
            }
        })
        var boundEvents = 0
        val boundListener = object : BoundedIntervalListener {
            override fun boundedIntervalChanged(event: BoundedIntervalEvent) {
                boundEvents++
            }
        }
        range.addBoundedIntervalListener(boundListener)

        // Setting end to 60 fires an interval event with extent going from 100 to 60. The range
        // then no longer fills its bounds.
        range.end = 60.0
        assertFalse(range.isFullRange())
        assertEquals(listOf(100.0, 60.0), listOf(intervalEvents[0].oldExtent, intervalEvents[0].newExtent))
        // The probe 50 to 200 shares 50 to 60 with the range, but 61 lies past end 60.
        assertTrue(range.overlaps(50.0, 200.0) && !range.contains(61.0))
        // Shrinking the bounds to 60 makes the interval fill them again and fires one
        // bounded-interval event.
        range.setBounds(0.0, 60.0, 0.0, 60.0)
        assertTrue(range.isFullRange())
        assertEquals(1, boundEvents)
        range.removeBoundedIntervalListener(boundListener)
        // The listener was removed, so this second setBounds leaves the count at 1.
        range.setBounds(0.0, 100.0, 0.0, 100.0)
        assertEquals(1, boundEvents)

        // Two adapters sit over the same range: one reads and writes its start, the other its end.
        val start = BoundedIntervalProperty(range, BoundedIntervalProperty.StartEnd.Start)
        val end = BoundedIntervalProperty(range, BoundedIntervalProperty.StartEnd.End)
        val startEvents = mutableListOf<PropertyEvent<Double?>>()
        start.addPropertyListener(object : PropertyListener<Double?> {
            override fun propertyChanged(event: PropertyEvent<Double?>) {
                startEvents.add(event)
            }
        })
        // Writing through the start adapter moves range.start to 10 and leaves the end at 60.
        start.value = 10.0
        assertEquals(10.0, range.start)
        assertEquals(60.0, end.value)
        end.value = 70.0
        assertEquals(70.0, range.end)
        // The first event from the start adapter carries old value 0 and new value 10.
        assertEquals(PropertyEvent<Double?>(0.0, 10.0), startEvents.first())
        assertEquals(listOf(10.0, 70.0), listOf(start.value, end.value))
    }
}
