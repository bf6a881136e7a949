/*
 * Checks a coordinator that links two bounded ranges so each covers the same share of its own
 * bounds. A change to either range rescales the other. setRanges swaps in a new pair and leaves
 * the old pair unlinked. A null range leaves the other range to change on its own.
 */
package com.daltevex.common.transform

import com.daltevex.common.interval.SimpleBoundedInterval
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RangesScreenTransformCoordinatorTest {
    private fun SimpleBoundedInterval.startEnd() = listOf(start, end)

    @Test
    fun keepsBothRangesAtTheSameShare() {
        val x = SimpleBoundedInterval(0.0, 100.0, 0.0, 100.0)
        val y = SimpleBoundedInterval(0.0, 200.0, 0.0, 200.0)
        val coordinator = RangesScreenTransformCoordinator(x, y)
        // x now covers half of its bounds, so y is set to half of 200, from 50 to 150.
        x.extent = 50.0
        assertEquals(listOf(50.0, 150.0), y.startEnd())
        // Restoring y to its full bounds makes x full again.
        y.setValue(0.0, 200.0)
        assertEquals(listOf(0.0, 100.0), x.startEnd())

        val x2 = SimpleBoundedInterval(0.0, 10.0, 0.0, 10.0)
        val y2 = SimpleBoundedInterval(0.0, 40.0, 0.0, 40.0)
        // After the swap, x2 and y2 are linked. Halving x2 gives y2 the span 10 to 30.
        coordinator.setRanges(x2, y2)
        x2.extent = 5.0
        assertEquals(listOf(10.0, 30.0), y2.startEnd())
        // The old pair is no longer linked: y keeps 0 to 200, even after x changes below.
        assertEquals(listOf(0.0, 200.0), y.startEnd())
        x.extent = 20.0
        assertEquals(listOf(0.0, 200.0), y.startEnd())
        y2.setValue(0.0, 40.0)
        assertEquals(listOf(0.0, 10.0), x2.startEnd())
    }

    @Test
    fun oneNullRangeLeavesTheOtherFree() {
        val x = SimpleBoundedInterval(0.0, 100.0, 0.0, 100.0)
        val y = SimpleBoundedInterval(0.0, 200.0, 0.0, 200.0)
        val coordinator = RangesScreenTransformCoordinator(x, y)
        // With y set to null, changes to x reach nothing.
        coordinator.setRanges(x, null)
        x.extent = 50.0
        assertEquals(listOf(0.0, 50.0), x.startEnd())
        assertEquals(listOf(0.0, 200.0), y.startEnd())
        coordinator.setRanges(x, y)
        x.extent = 100.0
        assertEquals(listOf(0.0, 200.0), y.startEnd())
        // Halving y to 0 to 100 gives x half of its bounds, from 25 to 75.
        y.setValue(0.0, 100.0)
        assertEquals(listOf(25.0, 75.0), x.startEnd())
    }
}
