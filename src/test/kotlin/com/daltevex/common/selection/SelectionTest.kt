/*
 * Checks a selection of many elements and the events it sends. Each event is recorded as the set
 * of newly selected elements and the set of newly unselected ones. Every effective change fires
 * one event carrying only the difference. The recorded list is compared in order after all calls,
 * so an extra or missing event breaks the assertion.
 */
package com.daltevex.common.selection

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SelectionTest {
    @Test
    fun simpleSelection() {
        val selection = SimpleSelection<String>()
        val events = mutableListOf<Pair<Set<String>, Set<String>>>()
        selection.addSelectionListener(object : SelectionListener<String> {
            override fun selectionChanged(event: SelectionEvent<String>) {
                events.add(event.getSelected().toSet() to event.getUnselected().toSet())
            }
        })
        selection.setSelectedElements("a", "b")
        // Replacing a and b with b and c reports only the difference: c is selected, a is
        // unselected, and b stays selected.
        selection.setSelectedElements("b", "c")
        assertEquals(listOf("b", "c"), selection.toList())
        selection.setSelectedState("d", true)
        selection.setSelectedState("b", false)
        assertTrue(selection.setSelectedIterableState(listOf("a", "c"), true))
        // The method returns whether anything changed. The first call adds only a, since c is
        // already selected, and the repeat returns false.
        assertFalse(selection.setSelectedIterableState(listOf("a", "c"), true))
        // Selecting a single element unselects the others, here c and d.
        selection.setSelectedElement("a")
        assertEquals(setOf("a"), selection.selectedSet)
        // clearSelection returns true only if something was selected. The second call fires no
        // event, which the list below confirms.
        assertTrue(selection.clearSelection())
        assertFalse(selection.clearSelection())
        assertEquals(listOf(setOf("a", "b") to setOf(), setOf("c") to setOf("a"), setOf("d") to setOf(),
            setOf<String>() to setOf("b"), setOf("a") to setOf(), setOf<String>() to setOf("c", "d"),
            setOf<String>() to setOf("a")), events)

        // While disabled, the select calls leave the selection empty. The last recorded event has
        // both sets empty.
        selection.isEnabled = false
        selection.setSelectedElements("x")
        selection.setSelectedState("y", true)
        assertEquals(0, selection.selectedCount)
        assertFalse(selection.isActive)
        assertEquals(setOf<String>() to setOf<String>(), events.last())
    }
}
