/*
 * Tests SimpleFilter, SimpleIndexFilter and AbstractFilterCoordinator through their public
 * methods. record attaches a listener that saves each FilterEvent as a pair of filtered and
 * unfiltered sets, so a test can compare the whole sequence of events at the end. The
 * weak-listener test drops its only strong reference and forces garbage collection. The
 * coordinator test checks that holds made by a user and by the coordinator stay apart.
 */
package com.daltevex.common.filter

import com.daltevex.common.index.AbstractIndex
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class FilterTest {
    /**
     * Turns each event into a pair of sets when it arrives. The returned list keeps growing as
     * later events come in.
     */
    private fun <E> record(filter: Filter<E>): MutableList<Pair<Set<E>, Set<E>>> {
        val events = mutableListOf<Pair<Set<E>, Set<E>>>()
        filter.addFilterListener(object : FilterListener<E> {
            override fun filterChanged(event: FilterEvent<E>) {
                events.add(event.filtered.toSet() to event.unfiltered.toSet())
            }
        })
        return events
    }

    @Test
    fun simpleFilterWithTwoLocksmiths() {
        val filter = SimpleFilter<String>()
        val events = record(filter)
        // x hides a, and a is reported as filtered. y then hides a and b, and only b is reported,
        // because a was already hidden.
        filter.setFiltered("a", true, "x")
        filter.setFilteredIterable(listOf("a", "b"), true, "y")
        assertTrue(filter.isFilteredBy("a", "x") && filter.isFilteredBy("a", "y"))
        // x releases a while y still holds it, so a stays filtered and no event is sent.
        filter.setFiltered("a", false, "x")
        assertTrue(filter.isFiltered("a"))
        // Releasing y unhides a and b in one event.
        filter.clearFilterBy("y")
        assertFalse(filter.isFiltered("a"))
        // c is named both filtered and unfiltered. The count ends at 1, and the event reports c
        // and d as filtered and c as unfiltered.
        filter.setFilteredState(listOf("c", "d"), listOf("c"), "x")
        assertEquals(1, filter.filteredCount)
        // Disabling the filter reports d as unfiltered and makes isActive false. While it is
        // disabled, setFiltered hides nothing and sends no event.
        filter.isEnabled = false
        assertFalse(filter.isActive)
        filter.setFiltered("e", true, "x")
        assertFalse(filter.isFiltered("e"))
        assertEquals(listOf(setOf("a") to setOf(), setOf("b") to setOf(), setOf<String>() to setOf("a", "b"),
            setOf("c", "d") to setOf("c"), setOf<String>() to setOf("d")), events)
    }

    // Registers a weak listener that nothing else holds and returns a reference that tells when it is gone.
    private fun addCountingWeakListener(filter: Filter<String>, count: AtomicInteger): WeakReference<Any> {
        val listener = object : FilterListener<String> {
            override fun filterChanged(event: FilterEvent<String>) {
                count.incrementAndGet()
            }
        }
        filter.addWeakFilterListener(listener)
        // Once this returns, the test holds no strong reference to the listener.
        return WeakReference(listener)
    }

    @Test
    fun weakListenerEndsWithItsReferent() {
        val filter = SimpleFilter<String>()
        val count = AtomicInteger()
        val collected = addCountingWeakListener(filter, count)
        filter.setFiltered("a", true, "x")
        assertEquals(1, count.get())
        var tries = 0
        // A gc request may not collect at once, so the loop retries up to 50 times with short
        // sleeps.
        while (collected.get() != null && tries++ < 50) {
            System.gc()
            Thread.sleep(10)
        }
        filter.setFiltered("b", true, "x")
        assertEquals(1, count.get())
    }

    /**
     * Minimal index over a list. keysArray is not overridden and comes from AbstractIndex.
     */
    private class ListIndex(private val list: List<String>) : AbstractIndex<String>() {
        override val size: Int get() = list.size
        override fun keys(): Iterable<String> = list
        override fun contains(key: String): Boolean = key in list
    }

    @Test
    fun indexFilter() {
        val filter = SimpleIndexFilter<String>()
        val events = record(filter)
        assertFalse(filter.isFiltered("a"))
        // The write reaches the input filter, but the outer filter's listeners get no event for
        // it: the only recorded event comes from setIndex.
        filter.setFiltered("b", true, "x")
        assertTrue(filter.inputFilter.isFiltered("b"))
        assertTrue(filter.isFiltered("b") && !filter.isFiltered("a"))
        assertEquals(1, filter.filteredCount)
        val index = ListIndex(listOf("a", "c"))
        // The filtered and unfiltered lists and the count are applied as given, and the event
        // repeats exactly those lists. a is in the index and stays unfiltered.
        filter.setIndex(index, listOf("b", "d"), listOf(), 2)
        assertFalse(filter.isFiltered("a"))
        assertTrue(filter.isFiltered("b") && filter.isFiltered("d"))
        assertEquals(2, filter.filteredCount)
        assertTrue(filter.isActive)
        assertEquals(listOf(setOf("b", "d") to setOf<String>()), events)
        // keysArray lists the keys in the index's iteration order.
        assertArrayEquals(arrayOf<Any?>("a", "c"), index.keysArray())
    }

    @Test
    fun coordinatorKeepsFiltersInStep() {
        val numbers = SimpleFilter<Int>()
        val texts = SimpleFilter<String>()
        // Only constructed and never stored. The checks below confirm that changes on either
        // filter reach the other.
        object : AbstractFilterCoordinator<Int, String>(numbers, texts) {
            // a2b turns an Int into text, and b2a parses text back into an Int.
            override fun a2b(b: Int): String = b.toString()
            override fun b2a(a: String): Int = a.toInt()
        }
        numbers.setFilteredIterable(listOf(1, 2), true, "user")
        assertTrue(texts.isFiltered("1") && texts.isFiltered("2"))
        texts.setFiltered("3", true, "user")
        assertTrue(numbers.isFiltered(3))
        numbers.setFiltered(1, false, "user")
        assertFalse(texts.isFiltered("1"))
        // Releasing the coordinator's holds leaves the user's hold on the other side in place.
        texts.clearFilterBy(numbers)
        assertTrue(numbers.isFiltered(2) && !texts.isFiltered("2"))
        // numbers still hides 2 for the user and 3, which came from texts, so its count is 2.
        assertEquals(2, numbers.filteredCount)
    }
}
