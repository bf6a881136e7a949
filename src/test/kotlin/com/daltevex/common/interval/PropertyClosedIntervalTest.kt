/*
 * Checks a closed interval built from a start and an extent: the end it derives, containment and
 * overlap that count both endpoints, the inverted and degenerate cases, and the events a listener
 * gets. Because the second constructor value is an extent, every interval here runs from start to
 * start plus extent.
 */
package com.daltevex.common.interval

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PropertyClosedIntervalTest {
    @Test
    fun extentContainmentAndOverlap() {
        // Start 2 with extent 3 gives end 5. Setting extent to 8 keeps the start and moves the end
        // to 10.
        val interval = PropertyClosedInterval(2.0, 3.0)
        assertEquals(5.0, interval.end)
        interval.extent = 8.0
        assertEquals(10.0, interval.end)
        assertTrue(interval.contains(2.0) && interval.contains(10.0))
        assertFalse(interval.contains(10.5))
        assertTrue(interval.containsStartEnd(3.0, 4.0))
        // The argument runs from 9 to 11, past end 10, so it is not contained.
        assertFalse(interval.containsInterval(PropertyClosedInterval(9.0, 2.0)))
        assertTrue(interval.overlaps(3.0, 4.0))
        assertTrue(interval.overlaps(0.0, 20.0))
        // Touching only at 10 still counts as overlap because both ends are closed. The range 11
        // to 12 leaves a gap, so it does not overlap.
        assertTrue(interval.overlaps(10.0, 12.0))
        assertFalse(interval.overlaps(11.0, 12.0))
        assertTrue(interval.overlapsInterval(PropertyClosedInterval(-5.0, 30.0)))
        // The range -5 with extent 6 ends at 1, before start 2.
        assertFalse(interval.overlapsInterval(PropertyClosedInterval(-5.0, 6.0)))
        assertTrue(PropertyClosedInterval(3.0, -1.0).isInverted())
        assertTrue(PropertyClosedInterval(3.0, 0.0).isDegenerate())
    }

    @Test
    fun intervalEvents() {
        val interval = PropertyClosedInterval(0.0, 10.0)
        val events = mutableListOf<IntervalEvent>()
        interval.addIntervalListener(object : IntervalListener {
            override fun intervalChanged(event: IntervalEvent?) {
                events.add(event!!)
            }
        })
        interval.start = 4.0
        // Moving only the start keeps end at 10 and shrinks extent to 6. This fires exactly one
        // event, which carries old and new values for all three.
        val e = events.single()
        assertEquals(listOf(0.0, 10.0, 10.0, 4.0, 10.0, 6.0),
            listOf(e.oldStart, e.oldEnd, e.oldExtent, e.newStart, e.newEnd, e.newExtent))
        interval.setValue(1.0, 2.0)
        // setValue(1, 2) adds two events, not one. The last of them holds start 1, extent 2 and
        // end 3.
        assertEquals(3, events.size)
        assertEquals(listOf(1.0, 3.0, 2.0), listOf(events[2].newStart, events[2].newEnd, events[2].newExtent))
    }
}
