/*
 * Checks one observable property: the events it sends on change, and the Kotlin delegates that
 * read and write it.
 */
package com.daltevex.common.properties

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class PropertyTest {
    @Test
    fun simplePropertyAndDelegates() {
        val property = SimpleProperty("a")
        val events = mutableListOf<PropertyEvent<String>>()
        val listener = object : PropertyListener<String> {
            override fun propertyChanged(event: PropertyEvent<String>) {
                events.add(event)
            }
        }
        property.addPropertyListener(listener)
        // Assigning the value it already holds fires nothing, so only the change to b produces an
        // event.
        property.value = "a"
        property.value = "b"
        assertEquals(listOf(PropertyEvent("a", "b")), events)

        // Both delegates read and write this same property. A write through text therefore shows
        // up in view and in the listener's events.
        var text: String by PropertyDelegates.mutable(property)
        text = "c"
        val view: String by PropertyDelegates.immutable(property)
        assertEquals("c", view)
        assertEquals(PropertyEvent("b", "c"), events.last())
        property.removePropertyListener(listener)
        property.value = "d"
        // The listener was removed before d was written, so the count stays at two.
        assertEquals(2, events.size)

        val nullable = SimpleProperty<String?>(null)
        // These delegate classes also work with a nullable type and read null until something is
        // written.
        val read: String? by KReadOnlyProperty(nullable)
        var written: String? by KReadWriteProperty(nullable)
        assertNull(read)
        assertNull(written)
        written = "e"
        assertEquals("e", read)
        assertEquals("e", nullable.value)
    }
}
