/*
 * Besides restart, this timer can be stopped, asked whether a run is pending, and run directly.
 * Its callback type is the nested TimerListener.
 */
package com.daltevex.common.timer

/**
 * Triggers its action listeners once scheduled by restart.
 */
interface Timer {
    fun addActionListener(listener: TimerListener)

    fun removeActionListener(listener: TimerListener)

    fun isScheduled(): Boolean

    fun run()

    fun restart()

    fun stop()

    interface TimerListener {
        fun timerTriggered()
    }
}
