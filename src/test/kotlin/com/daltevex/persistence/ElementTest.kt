/*
 * Checks building an element tree through the shared factory. Attributes keep their insertion
 * order and allow duplicate names, and children are listed in the order they were appended.
 */
package com.daltevex.persistence

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ElementTest {
    @Test
    fun buildsATree() {
        val factory = ElementFactory.instance
        val root = factory.newElement("root")
        root.addAttribute(factory.newAttribute("id", "1"))
        root.addAttribute(factory.newAttribute("name", "a"))
        // A second id is added rather than replacing the first. The count is 3, index 0 still
        // holds 1, and lookup by name returns 2.
        root.addAttribute(factory.newAttribute("id", "2"))
        val child = factory.newElement("child")
        root.appendChild(child)
        root.appendChild(factory.newElement("other"))

        assertEquals("root", root.getLocalName())
        assertEquals(3, root.getAttributeCount())
        assertEquals("1", root.getAttribute(0).value)
        assertEquals("2", root.getAttributeValue("id"))
        assertEquals("name", root.getAttribute("name").qualifiedName)
        // Only the two appended elements count as children.
        assertEquals(2, root.childElements!!.size())
        assertEquals("child", root.childElements!!.get(0)!!.getLocalName())
    }
}
