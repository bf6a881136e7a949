/*
 * Unit tests for the collection helpers: EnumMap, the two concurrent sets, SortedSet, Iterables,
 * UniversalComparator, Collections.addAll and arraycopy. Each test works on small literal data and
 * compares results as ordered lists, so the order guarantees are checked along with the contents.
 * One test also adds to a set from four threads at once.
 */
package com.daltevex.common.collection

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CollectionsTest {
    private enum class Level { LOW, MID, HIGH }

    @Test
    fun enumMap() {
        // The map starts with a slot for every constant, so its size is 3 before any put, and an
        // absent key reads as null.
        val map = EnumMap<Level, String>(Level.values())
        assertEquals(3, map.size)
        assertEquals(null, map.put(Level.MID, "m"))
        assertEquals("m", map.put(Level.MID, "n"))
        assertEquals("n", map[Level.MID])
        assertEquals("n", map.remove(Level.MID))
        assertEquals(null, map[Level.MID])
        map.putAll(mapOf(Level.LOW to "l", Level.HIGH to "h"))
        // values keep the enum order LOW, MID, HIGH, and the MID slot removed above reads as null.
        assertEquals(listOf("l", null, "h"), map.values.toList())
        val entries = map.entries.toList()
        assertEquals(Level.values().toList(), entries.map { it.key })
        // setValue on an entry returns the old value and writes the new one through to the map.
        assertEquals("h", entries[2].setValue("H"))
        assertEquals("H", map[Level.HIGH])
        // clear empties every value but keeps all three keys.
        map.clear()
        assertEquals(listOf(null, null, null), map.values.toList())
        assertEquals(Level.values().toSet(), map.keys)
    }

    @Test
    fun concurrentSets() {
        val hashSet = ConcurrentHashSet<String>()
        assertTrue(hashSet.addAll(listOf("a", "b")))
        assertFalse(hashSet.add("a"))
        // Keeping b and z drops a, so the call returns true. The second call changes nothing and
        // returns false.
        assertTrue(hashSet.retainAll(listOf("b", "z")))
        assertEquals(setOf("b"), hashSet.toSet())
        assertFalse(hashSet.retainAll(listOf("b")))

        val linked = CollectionFactory.concurrentLinkedHashSet<String>()
        // The second a is dropped, and the first-insertion order c, a, b is kept. retainAll below
        // keeps that order too.
        linked.addAll(listOf("c", "a", "b", "a"))
        assertEquals(listOf("c", "a", "b"), linked.toList())
        assertTrue(linked.retainAll(listOf("b", "c", "z")))
        assertEquals(listOf("c", "b"), linked.toList())
        assertTrue(linked.remove("c"))
        assertFalse(linked.remove("c"))
        assertEquals(listOf("b"), linked.toList())
    }

    @Test
    fun concurrentLinkedSetAddsEachElementOnce() {
        val set = ConcurrentLinkedHashSet<Int>()
        // Four threads each add 0 to 1999 at the same time. The set must end with exactly 2000
        // elements, one per value, with no duplicates from racing adds.
        val threads = (1..4).map { Thread { for (i in 0 until 2000) set.add(i) } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }
        assertEquals(2000, set.size)
        assertEquals((0 until 2000).toSet(), set.toSet())
    }

    @Test
    fun sortedSet() {
        // The duplicate 1 is dropped and elements come out in comparator order. add returns false
        // for an element already present.
        val set = SortedSet(naturalOrder(), listOf(5, 1, 3, 1))
        assertEquals(listOf(1, 3, 5), set.toList())
        assertTrue(set.add(4))
        assertFalse(set.add(3))
        assertTrue(set.add(0))
        assertEquals(listOf(0, 1, 3, 4, 5), set.toList())
    }

    @Test
    fun iterables() {
        assertEquals(listOf("a", "b"), Iterables.nonNull(listOf("a", null, "b")).toList())
        val acceptAll = object : Iterables.Condition<String?> {
            override fun apply(t: String?) = true
        }
        assertEquals(listOf("a", null, "b"), Iterables.conditional(listOf("a", null, "b"), acceptAll).toList())
        val short = object : Iterables.Condition<String> {
            override fun apply(t: String) = t.length < 2
        }
        // Keeps only strings shorter than 2, so bb is skipped.
        val conditional = Iterables.conditional(listOf("a", "bb", "c"), short)
        val iterator = conditional.iterator()
        assertTrue(iterator.hasNext())
        // hasNext is called twice in a row to check that it doesn't consume an element, so next
        // must still return a.
        assertTrue(iterator.hasNext())
        assertEquals("a", iterator.next())
        assertEquals("c", iterator.next())
        assertFalse(iterator.hasNext())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }

        // Empty parts are skipped and null elements are kept. Calling toList twice checks that the
        // result can be iterated more than once.
        val concatenation = Iterables.concatenate(listOf(1, 2), emptyList(), listOf(null, 3))
        assertEquals(listOf(1, 2, null, 3), concatenation.toList())
        assertEquals(listOf(1, 2, null, 3), concatenation.toList())
        assertEquals(emptyList<Int>(), Iterables.concatenate<Int>().toList())
        assertEquals(listOf(4, 5), Iterables.forIntArray(4, 5)!!.toList())
        // ToStringConverter leaves null as null instead of turning it into text.
        assertEquals(listOf("1", null), listOf(1, null).map { Iterables.ToStringConverter().convert(it) })
    }

    @Test
    fun universalComparatorCollectionsAndArrays() {
        val comparator = UniversalComparator()
        // null sorts first, and mixed number types sort by value: 1, then 2.5, then 3.
        assertEquals(listOf(null, 1, 2.5, 3L), listOf(3L, 2.5, null, 1).sortedWith(comparator))
        // Integer 2 and Double 2.0 compare as equal.
        assertEquals(0, comparator.compare(2, 2.0))
        assertEquals(0, comparator.compare(null, null))
        assertTrue(comparator.compare("b", "a") > 0)
        // Unrelated types compare by their text: "10" < "9".
        assertTrue(comparator.compare("10", 9) < 0)

        val list = mutableListOf("a")
        // addAll returns true when the list changed. On a set that already holds a and b it
        // returns false.
        assertTrue(Collections.addAll(list, "b", "a"))
        assertFalse(Collections.addAll(HashSet(list), "a", "b"))
        assertEquals(listOf("a", "b", "a"), list)
        // A null array of elements adds nothing and returns false.
        assertFalse(Collections.addAll<String>(null))

        val dst = arrayOf("x", "x", "x")
        // Copies b and c from source indices 1 and 2 into target indices 1 and 2, so index 0 stays
        // x.
        arraycopy(arrayOf("a", "b", "c", "d"), 1, dst, 1, 2)
        assertArrayEquals(arrayOf("x", "b", "c"), dst)
        val ints = IntArray(3)
        // Copies 7 and 8 into indices 1 and 2 of a zero-filled array.
        arraycopy(intArrayOf(7, 8, 9), 0, ints, 1, 2)
        assertArrayEquals(intArrayOf(0, 7, 8), ints)
    }
}
