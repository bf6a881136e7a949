/*
 * Wraps a CoalescingTimer that runs on its own daemon thread and passes each of its fires to the
 * CPTimerListener list. An optional second CoalescingTimer with a longer delay is a keep-alive.
 * Each restart resets the keep-alive too, because it is created postponing. If it fires before
 * another restart, it stops both timers and clears the thread references, so the next restart
 * starts fresh threads.
 */
package com.daltevex.common.timer

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SwingTimer : AbstractCPTimer {

    private val name: String?
    private var timer: CoalescingTimer
    private var keepAliveTimer: CoalescingTimer? = null

    private var timerThread: Thread? = null
    private var keepAliveThread: Thread? = null

    constructor (name: String?, delay: Int, postponing: Boolean) {
        this.name = name
        timer = CoalescingTimer(delay, postponing)
        keepAliveTimer = null
        timer.addActionListener(object : Timer.TimerListener {
            override fun timerTriggered() {
                for (listener in listeners) listener.timerTriggered()
            }
        })
    }

    constructor (name: String?, delay: Int, keepAlive: Int, postponing: Boolean) {
        this.name = name
        // assert only runs with JVM assertions enabled; e.g. delay 100 with keepAlive 5000 lets
        // the keep-alive expire only after five quiet seconds.
        assert(keepAlive > delay)
        timer = CoalescingTimer(delay, postponing)
        keepAliveTimer = CoalescingTimer(keepAlive)
        timer.addActionListener(object : Timer.TimerListener {
            override fun timerTriggered() {
                for (listener in listeners) listener.timerTriggered()
            }
        })
        // Stopping both timers ends their run loops, and nulling the fields makes the next restart
        // spawn new threads.
        keepAliveTimer!!.addActionListener(object : Timer.TimerListener {
            override fun timerTriggered() {
                timer.stop()
                keepAliveTimer!!.stop()
                keepAliveThread = null
                timerThread = null
            }
        })
    }

    override fun restart() {
        // A thread starts only when none exists or the last one has ended, for example after stop
        // or keep-alive expiry.
        if (timerThread == null || !timerThread!!.isAlive) {
            val thread = Thread(timer)
            timerThread = thread
            thread.name = if (name != null) "$name\$Timer" else "Coalescing\$Timer"
            thread.isDaemon = true
            thread.start()
        }
        if (keepAliveTimer != null) {
            if (keepAliveThread == null || !keepAliveThread!!.isAlive) {
                val thread = Thread(keepAliveTimer)
                keepAliveThread = thread
                thread.name = if (name != null) "$name\$KeepAlive" else "Coalescing\$KeepAlive"
                thread.isDaemon = true
                thread.start()
            }
        }
        timer.restart()
        if (keepAliveTimer != null) keepAliveTimer!!.restart()
    }

    fun stop() {
        timer.stop()
        if (keepAliveTimer != null) keepAliveTimer!!.stop()
    }

    override fun toString(): String {
        return ("SwingTimer{"
                + "timer=" + timer
                + "timerThread=" + (timerThread != null && timerThread!!.isAlive)
                + "keepAliveThread=" + (keepAliveThread != null && keepAliveThread!!.isAlive) + '}')
    }
}
