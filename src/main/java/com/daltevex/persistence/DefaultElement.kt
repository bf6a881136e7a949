/*
 * An in-memory element that keeps its attributes in insertion order with a name lookup beside them
 * and appends its children to a DefaultElements list.
 */
package com.daltevex.persistence

internal class DefaultElement(private val localName: String) : Element {
    private val elements = DefaultElements()
    override val childElements: Elements?
        get() = elements
    private val attributes = mutableListOf<Attribute>()
    /**
     * Keyed by qualifiedName, so a repeated name replaces the map entry while the list keeps both,
     * and count and index lookups still see duplicates.
     */
    private val map = mutableMapOf<String, Attribute>()

    override fun getLocalName() = localName

    override fun getAttributeCount() = attributes.size

    override fun getAttribute(index: Int) = attributes[index]

    /**
     * Throws NullPointerException when no attribute has this key.
     */
    override fun getAttribute(key: String) = map[key]!!

    override fun getAttributeValue(key: String) = getAttribute(key).value

    override fun addAttribute(attribute: Attribute) {
        attributes.add(attribute)
        map.put(attribute.qualifiedName, attribute)
    }

    override fun appendChild(element: Element) {
        elements.appendChild(element)
    }
}
