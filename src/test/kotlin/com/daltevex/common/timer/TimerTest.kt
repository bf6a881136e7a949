/*
 * Checks three timers. The coalescing timer does its waiting on a thread the test starts and folds
 * repeated restarts into one call. The immediate timer calls its listeners inside restart. The
 * Swing-based timer calls its listeners on its own thread and can start again after that thread
 * has ended.
 */
package com.daltevex.common.timer

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class TimerTest {
    @Test
    fun coalescingAndImmediateTimers() {
        val count = AtomicInteger()
        val latch = CountDownLatch(1)
        val timer = CoalescingTimer(100, object : Timer.TimerListener {
            override fun timerTriggered() {
                count.incrementAndGet()
                latch.countDown()
            }
        })
        // The timer is a Runnable that runs on this thread. Making it a daemon keeps it from
        // holding the JVM open.
        Thread(timer).apply { isDaemon = true }.start()
        timer.restart()
        var polls = 0
        // Polls for up to about a second until the first restart is scheduled. The five restarts
        // below then hit a call that is already pending.
        while (!timer.isScheduled() && polls++ < 1000) Thread.sleep(1)
        repeat(5) { timer.restart() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        // Waits well past the delay so that any extra call would already have happened. Only one
        // did.
        Thread.sleep(400)
        assertEquals(1, count.get())
        timer.stop()

        val immediate = ImmediateTimer()
        immediate.addActionListener(object : Timer.TimerListener {
            override fun timerTriggered() {
                count.incrementAndGet()
            }
        })
        immediate.restart()
        // The immediate timer runs the listener before restart returns, so the count is already 2
        // and nothing stays scheduled.
        assertEquals(2, count.get())
        assertFalse(immediate.isScheduled())
    }

    @Test
    fun swingTimerRunsOnItsOwnThreadAndStartsAgain() {
        val threads = mutableListOf<String>()
        val first = CountDownLatch(1)
        val second = CountDownLatch(2)
        val timer = SwingTimer("test", 50, 200, true)
        timer.addTimerListener(object : CPTimerListener {
            override fun timerTriggered() {
                // The listener runs on the timer's thread, so the shared list is locked.
                synchronized(threads) { threads.add(Thread.currentThread().name) }
                first.countDown()
                second.countDown()
            }
        })
        timer.restart()
        assertTrue(first.await(10, TimeUnit.SECONDS))
        // Past the keep-alive, both threads have ended; the next restart starts new ones.
        Thread.sleep(1000)
        timer.restart()
        assertTrue(second.await(10, TimeUnit.SECONDS))
        timer.stop()
        // Both calls ran on a thread named from the timer's name, once before and once after the
        // pause.
        assertEquals(listOf("test\$Timer", "test\$Timer"), synchronized(threads) { threads.toList() })
    }
}
