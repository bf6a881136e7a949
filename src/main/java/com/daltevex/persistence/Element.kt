/*
 * Tree node for persistence. Attributes are read by position or by key and added one at a time.
 * Children come through childElements, which may be null, and appendChild adds one more.
 */
package com.daltevex.persistence

/**
 * A named element with attributes and child elements.
 */
interface Element {
    val childElements: Elements?

    fun getLocalName(): String

    fun getAttributeCount(): Int

    fun getAttribute(index: Int): Attribute

    fun getAttribute(key: String): Attribute

    fun getAttributeValue(key: String): String

    fun addAttribute(attribute: Attribute)

    fun appendChild(element: Element)
}
