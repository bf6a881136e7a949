/*
 * A timer reduced to listener registration and restart. Each trigger calls timerTriggered on the
 * registered CPTimerListener objects.
 */
package com.daltevex.common.timer

/**
 * Triggers its timer listeners once scheduled by restart.
 */
interface CPTimer {
    fun addTimerListener(listener: CPTimerListener)

    fun removeTimerListener(listener: CPTimerListener)

    fun restart()
}
