/*
 * Checks named collections of properties: one keyed by strings, one keyed by an enum, and one that
 * layers overrides over a set of defaults. A shared helper attaches a collection listener and
 * records each key with its event, so each test can compare the whole sequence in order. Handles
 * from getProperty or createProperty stay bound to the name rather than to one backing property.
 * Replacing the backing property therefore changes what an existing handle reads.
 */
package com.daltevex.common.properties

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class PropertiesTest {
    private enum class Key { WIDTH, HEIGHT }

    /**
     * Returns the same list the listener appends to, so changes made after this call appear in it.
     */
    private fun <K> record(properties: AbstractProperties<K>): MutableList<Pair<K, PropertyEvent<Any?>>> {
        val events = mutableListOf<Pair<K, PropertyEvent<Any?>>>()
        properties.addPropertiesListener(object : PropertiesListener<K> {
            override fun propertyChanged(name: K, event: PropertyEvent<Any?>) {
                events.add(name to event)
            }
        })
        return events
    }

    @Test
    fun namedProperties() {
        val simple = SimpleProperties()
        val events = record(simple)
        val color = simple.createProperty("color", "red")
        simple.setValue("color", "blue")
        assertEquals("blue", color.value)
        // Replacing the backing property fires a blue-to-green event, and the handle taken earlier
        // reads the new property.
        simple.replaceProperty("color", SimpleProperty("green"))
        assertEquals("green", color.value)
        color.value = "white"
        assertEquals("white", simple.getValue("color"))
        assertEquals(listOf("red" to "blue", "blue" to "green", "green" to "white"),
            events.map { it.second.oldValue to it.second.newValue })
        // Every event names color, and iterating the collection yields only color.
        assertEquals(setOf("color"), events.map { it.first }.toSet() + simple.toSet())
        // Reading a name that was never created throws NullPointerException instead of returning
        // null.
        assertThrows(NullPointerException::class.java) { simple.getValue("size") }

        // Only WIDTH gets a value, yet iteration yields both keys. Reading HEIGHT throws below.
        val enumProperties = EnumProperties(Key.values(), Key.WIDTH to 10)
        val enumEvents = record(enumProperties)
        val width = enumProperties.getProperty(Key.WIDTH)
        enumProperties.setValue(Key.WIDTH, 20)
        val backing = SimpleProperty<Any?>(30)
        enumProperties.replaceProperty(Key.WIDTH, backing)
        // Changes made directly on the replacement still reach the collection's listeners and the
        // old handle. This yields the 30-to-40 event.
        backing.value = 40
        assertEquals(40, width.value)
        assertEquals(listOf(Key.WIDTH to PropertyEvent<Any?>(10, 20), Key.WIDTH to PropertyEvent<Any?>(20, 30),
            Key.WIDTH to PropertyEvent<Any?>(30, 40)), enumEvents)
        assertEquals(Key.values().toList(), enumProperties.toList())
        assertThrows(NullPointerException::class.java) { enumProperties.getValue(Key.HEIGHT) }
    }

    @Test
    fun overrideProperties() {
        val defaults = SimpleProperties()
        defaults.createProperty("color", "red")
        // The overrides are built over the defaults with a flag property set to true. While that
        // flag holds, writes stay in the override layer.
        val overrides = OverrideProperties(defaults, SimpleProperty(true))
        val events = record(overrides)
        val color = overrides.getProperty("color")
        // With overriding on, this write lands only in the override layer, so the defaults keep
        // red.
        color.value = "blue"
        assertEquals("red", defaults.getValue("color"))
        assertEquals("blue", overrides.getValue("color"))
        // Turning overriding off makes the handle read the default again and fires a blue-to-red
        // event. Turning it back on restores blue with another event.
        overrides.isOverrideDefaults = false
        assertEquals("red", color.value)
        assertEquals("red", overrides.getValue("color"))
        overrides.isOverrideDefaults = true
        assertEquals("blue", color.value)
        // reset drops the override, so color falls back to red and a fourth event fires.
        overrides.reset()
        assertEquals("red", color.value)
        assertEquals(listOf("red" to "blue", "blue" to "red", "red" to "blue", "blue" to "red"),
            events.map { it.second.oldValue to it.second.newValue })
        assertEquals(listOf("color"), events.map { it.first }.distinct())
        overrides.isOverrideDefaults = false
        // With overriding off, writes go straight into the defaults.
        color.value = "black"
        assertEquals("black", defaults.getValue("color"))
        assertFalse(overrides.isOverrideDefaults)
        // The override layer cannot add names that the defaults lack.
        assertThrows(UnsupportedOperationException::class.java) { overrides.createProperty("size", 1) }
    }

    @Test
    fun overrideSetValueByName() {
        val defaults = SimpleProperties()
        defaults.createProperty("width", 1)
        defaults.createProperty("height", 2)
        val overrides = OverrideProperties(defaults, SimpleProperty(true))
        val events = record(overrides)
        // Writing by name follows the same rule as writing through a handle: with overriding on,
        // the value goes only into the override layer.
        overrides.setValue("width", 5)
        assertEquals(5, overrides.getValue("width"))
        assertEquals(1, defaults.getValue("width"))
        overrides.isOverrideDefaults = false
        overrides.setValue("width", 7)
        assertEquals(7, defaults.getValue("width"))
        // Height was never overridden, so its default shows through.
        assertEquals(2, overrides.getValue("height"))
        // Turning overriding off emits 5 to 1 as the visible width returns to the default, then
        // the write by name gives 1 to 7.
        assertEquals(listOf(1 to 5, 5 to 1, 1 to 7), events.map { it.second.oldValue to it.second.newValue })
    }
}
