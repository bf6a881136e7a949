/*
 * Keeps Timer listeners and lets subclasses notify each one, in list order, through
 * fireTimerTriggered; registering and removing only add to or drop from that shared list.
 */
package com.daltevex.common.timer

import androidx.compose.runtime.internal.StabilityInferred
import com.daltevex.common.collection.CollectionFactory

@StabilityInferred(parameters = 0)
abstract class AbstractTimer : Timer {
    override fun addActionListener(listener: Timer.TimerListener) {
        actionListeners.add(listener)
    }

    override fun removeActionListener(listener: Timer.TimerListener) {
        actionListeners.remove(listener)
    }

    protected fun fireTimerTriggered() {
        for (listener in actionListeners) listener.timerTriggered()
    }

    /**
     * Initialized at construction, so the list exists before any subclass registers or fires.
     */
    protected val actionListeners: MutableList<Timer.TimerListener> = CollectionFactory.copyOnWriteArrayList()
}
