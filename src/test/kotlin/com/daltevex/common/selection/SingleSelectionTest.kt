/*
 * Checks selections that hold at most one element, one kept internally and one kept in a property.
 * A helper records each event as the previous element, the current element and the set of affected
 * elements. When one choice replaces another, both appear in the affected set. The general
 * listener on the property-backed selection sees the same changes as sets of unselected elements.
 */
package com.daltevex.common.selection

import com.daltevex.common.properties.SimpleProperty
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SingleSelectionTest {
    /**
     * Returns the list the listener fills, so later selection changes are visible to the
     * assertions.
     */
    private fun record(selection: SingleSelection<String>): MutableList<List<Any?>> {
        val events = mutableListOf<List<Any?>>()
        selection.addSingleSelectionListener(object : SingleSelectionListener<String> {
            override fun selectionChanged(event: SingleSelectionEvent<String>) {
                events.add(listOf(event.previousSelection, event.currentSelection, event.affected.toSet()))
            }
        })
        return events
    }

    @Test
    fun simpleSingleSelection() {
        val selection = SimpleSingleSelection<String>()
        val events = record(selection)
        selection.setSelectedElement("a")
        // Re-selecting a fires nothing, so only one event mentions a being chosen.
        selection.selected = "a"
        // Selecting b replaces a, and a single event lists both as affected.
        selection.setSelectedState("b", true)
        // Unselecting a, which is no longer selected, fires no event.
        selection.setSelectedState("a", false)
        assertEquals(setOf("b"), selection.selectedSet)
        assertTrue(selection.clearSelection())
        assertFalse(selection.clearSelection())
        assertEquals(listOf(listOf(null, "a", setOf("a")), listOf("a", "b", setOf("a", "b")),
            listOf("b", null, setOf("b"))), events)
        // While disabled, assigning selected has no effect. Choosing two elements at once is
        // rejected with UnsupportedOperationException.
        selection.isEnabled = false
        selection.selected = "c"
        assertNull(selection.selected)
        assertThrows(UnsupportedOperationException::class.java) { selection.setSelectedElements("a", "b") }
    }

    @Test
    fun propertySingleSelection() {
        val property = SimpleProperty<String?>(null)
        // The selection reads and writes the given property, so writing the property directly also
        // moves the selection.
        val selection = PropertySingleSelection(property)
        val events = record(selection)
        val general = mutableListOf<Set<String>>()
        selection.addSelectionListener(object : SelectionListener<String> {
            override fun selectionChanged(event: SelectionEvent<String>) {
                general.add(event.getUnselected().toSet())
            }
        })
        selection.selected = "a"
        selection.setSelectedState("b", true)
        // Selecting b replaces a, so the count stays at 1.
        assertEquals(1, selection.selectedCount)
        assertEquals(listOf("b"), selection.toList())
        assertTrue(selection.clearSelection())
        assertFalse(selection.clearSelection())
        // Writing the property from outside still fires a single-selection event from null to c.
        property.value = "c"
        assertTrue(selection.isSelected("c"))
        assertEquals(listOf(listOf(null, "a", setOf("a")), listOf("a", "b", setOf("a", "b")),
            listOf("b", null, setOf("b")), listOf(null, "c", setOf("c"))), events)
        // The general listener gets the unselected set of each change: nothing, then a, then b,
        // then nothing.
        assertEquals(listOf(setOf(), setOf("a"), setOf("b"), setOf()), general)
    }
}
