package com.daltevex.common.transform

import com.daltevex.common.interval.IntervalEvent
import com.daltevex.common.interval.IntervalListener
import com.daltevex.common.interval.MutableBoundedInterval
import com.daltevex.common.math.isNaN

/**
 * A coordinator connects two ranges that comprise a XY coordinate system. When the extent of one
 * range changes, the other range has its value adjusted so that both cover the same ratio of
 * their maximum extent.
 */
class RangesScreenTransformCoordinator(xRange: MutableBoundedInterval, yRange: MutableBoundedInterval) {
    private var xRange: MutableBoundedInterval? = null
    private var yRange: MutableBoundedInterval? = null
    /**
     * Set while one listener resizes the other range, so that range's own event is not fed back.
     */
    var updating: Boolean = false
    val xRangeListener: IntervalListener = object : IntervalListener {
        override fun intervalChanged(event: IntervalEvent?) {
            if (!updating) {
                updating = true
                // Only extent changes are mirrored; moving the start alone leaves the other range
                // alone.
                // After setRanges with a null y range only this range itself changes.
                if (event!!.newExtent != event.oldExtent && this@RangesScreenTransformCoordinator.yRange != null) {
                    // The ranges held now, not the constructor's parameters of the same names.
                    val xRange = this@RangesScreenTransformCoordinator.xRange!!
                    val yRange = this@RangesScreenTransformCoordinator.yRange!!
                    val xRangeRatio: Double = xRange.extent / xRange.maximumExtent
                    // Example: x extent 50 of max 100 gives ratio 0.5; y extent 200 of 200 gives
                    // yDiff 100.
                    val yDiff: Double = yRange.extent - (yRange.maximumExtent * xRangeRatio)
                    adjustValues(yRange, yDiff)
                }
                updating = false
            }
        }
    }
    val yRangeListener: IntervalListener = object : IntervalListener {
        override fun intervalChanged(event: IntervalEvent?) {
            if (!updating) {
                updating = true
                // After setRanges with a null x range only this range itself changes.
                if (event!!.newExtent != event.oldExtent && this@RangesScreenTransformCoordinator.xRange != null) {
                    val xRange = this@RangesScreenTransformCoordinator.xRange!!
                    val yRange = this@RangesScreenTransformCoordinator.yRange!!
                    val yRangeRatio: Double = yRange.extent / yRange.maximumExtent
                    val xDiff: Double = xRange.extent - (xRange.maximumExtent * yRangeRatio)
                    adjustValues(xRange, xDiff)
                }
                updating = false
            }
        }
    }

    private fun adjustValues(range: MutableBoundedInterval, diff: Double) {
        var diff: Double = diff

        // NaN arises from a zero maximum extent; treat it as no change.
        if (diff.isNaN()) {
            diff = 0.0
        }
        // Half the diff goes to the start so the range resizes about its centre: diff 100 moves
        // start +50, extent -100.
        var value: Double = range.start + diff / 2
        var extent: Double = range.extent - diff
        if (value < range.minimum) {
            value = range.minimum
        }
        if (extent > range.maximumExtent) {
            extent = range.maximumExtent
        }
        // Applied last, so keeping the end within the maximum overrides the minimum clamp.
        if (value + extent > range.maximum) {
            value = range.maximum - extent
        }
        range.setValue(value, extent)
    }

    private fun resetValues(range: MutableBoundedInterval) {
        range.setValue(range.minimum, range.maximumExtent)
    }

    init {
        this.xRange = xRange
        this.yRange = yRange
        xRange.addIntervalListener(xRangeListener)
        yRange.addIntervalListener(yRangeListener)
    }

    fun setRanges(xRange: MutableBoundedInterval?, yRange: MutableBoundedInterval?) {
        // Detach from the old range first; a null argument leaves that axis unwatched.
        if (this.xRange != null) {
            this.xRange!!.removeIntervalListener(xRangeListener)
        }
        this.xRange = xRange
        if (this.xRange != null) {
            this.xRange!!.addIntervalListener(xRangeListener)
        }

        if (this.yRange != null) {
            this.yRange!!.removeIntervalListener(yRangeListener)
        }
        this.yRange = yRange
        if (this.yRange != null) {
            this.yRange!!.addIntervalListener(yRangeListener)
        }

        updating = true
        updating = false
    }
}
