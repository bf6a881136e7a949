package com.daltevex.common.timer

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CoalescingTimer @JvmOverloads constructor(private val delay: Int, private val postponing: Boolean = true) :
    AbstractTimer(), Runnable {
    constructor(delay: Int, listener: Timer.TimerListener?) : this(delay, true) {
        addActionListener(listener!!)
    }

    /**
     * Starts locked, so run waits in lock() until the first restart or stop.
     */
    private var isLocked = true
    private var isAborted = false

    private var isScheduled = false // can be true when isAborted = true

    private var isMutexed = false
    private val mutex = Object()

    private val lockMutex = Object()

    private val timerMutex = Object()

    private var stopped = true

    override fun isScheduled(): Boolean {
        return isScheduled
    }

    // Thread
    override fun run() {
        stopped = false
        while (!stopped) {
            // Blocks until restart or stop clears isLocked, then sets it again so each fire needs
            // a fresh restart.
            lock()
            queue()
            try {
                synchronized(mutex) {
                    while (isMutexed) mutex.wait()
                }
                // A stop during the delay wait suppresses the pending fire, so the loop exits
                // silently.
                if (!stopped) trigger()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // Thread
    override fun restart() {
        // With postponing, a restart during the delay starts the delay over. Without it, that
        // restart is ignored and the pending fire still happens once.
        // isScheduled is read under timerMutex, so the timer thread cannot clear it between the
        // test and the postpone.
        synchronized(timerMutex) {
            if (postponing) {
                // coalescing
                if (isScheduled) postpone() else unLock()
            } else {
                // not coalescing
                if (!isScheduled) unLock()
            }
        }
    }

    // Timer Thread
    private fun queue() {
        try {
            synchronized(timerMutex) {
                isScheduled = true
                // Each postpone wakes this wait and it then waits a full delay again. With delay
                // 100 and restarts at 0 and 60, the fire comes near 160.
                while (isScheduled) {
                    timerMutex.wait(delay.toLong())
                    // note that "!isLocked" can only be true when restarting,
                    // and "!isAborted" can be false even if "isScheduled" is true
                    if (!isAborted) {
                        synchronized(mutex) {
                            isMutexed = false
                            mutex.notifyAll()
                            isScheduled = false
                        }
                    } else {
                        // isAborted
                        isAborted = false
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Thread
    private fun postpone() {
        // coalescing behavior; require isScheduled
        synchronized(timerMutex) {
            // thread and lock exists
            isAborted = true
            timerMutex.notify()
        }
    }

    // Timer Thread
    private fun lock() {
        synchronized(lockMutex) {
            while (isLocked) { // double lock detection
                try {
                    lockMutex.wait()
                } catch (ex: Exception) {
                    // interruptions are ignored; keep waiting
                }
            }
            isLocked = true
        }
    }

    // Thread
    private fun unLock() { // at least one thread and lock exists
        synchronized(lockMutex) {
            isLocked = false
            lockMutex.notifyAll()
        }
    }

    // Timer Thread; lock has been set freshly
    private fun trigger() {
        fireTimerTriggered()
    }

    override fun stop() {
        stopped = true
        // Wakes whichever wait the thread is in so run can see stopped and end.
        synchronized(timerMutex) { if (isScheduled) postpone() else unLock() }
    }

    override fun toString(): String {
        return ("CoalescingTimer{"
                + "postponing=" + postponing
                + ", delay=" + delay
                + ", isLocked=" + isLocked
                + ", isAborted=" + isAborted
                + ", isScheduled=" + isScheduled
                + ", isMutexed=" + isMutexed
                + ", stopped=" + stopped + '}')
    }
}
