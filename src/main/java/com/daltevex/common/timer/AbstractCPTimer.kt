/*
 * Keeps CPTimerListener objects in a plain list that subclasses read to notify; adding appends, so
 * duplicates stay, and removing drops one matching entry.
 */
package com.daltevex.common.timer

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class AbstractCPTimer : CPTimer {
    protected var listeners: MutableList<CPTimerListener> = ArrayList()

    override fun addTimerListener(listener: CPTimerListener) {
        listeners.add(listener)
    }

    override fun removeTimerListener(listener: CPTimerListener) {
        listeners.remove(listener)
    }
}
