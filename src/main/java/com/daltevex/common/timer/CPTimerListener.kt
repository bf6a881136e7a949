/*
 * Callback that a CPTimer calls each time it fires.
 */
package com.daltevex.common.timer

interface CPTimerListener {
    fun timerTriggered()
}
