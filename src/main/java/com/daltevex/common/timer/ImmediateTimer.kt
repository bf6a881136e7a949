/*
 * Has no thread or delay: restart notifies every listener at once on the caller's thread, while
 * run and stop do nothing.
 */
package com.daltevex.common.timer

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ImmediateTimer : AbstractTimer() {

    override fun isScheduled(): Boolean {
        return false
    }

    // Thread
    override fun run() {
    }

    // Thread
    override fun restart() {
        fireTimerTriggered()
    }

    override fun stop() {
    }
}
