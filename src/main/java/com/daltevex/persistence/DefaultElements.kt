/*
 * Keeps an element's children in append order for DefaultElement's childElements.
 */
package com.daltevex.persistence

/**
 * Default list of child elements.
 */
internal class DefaultElements : Elements {
    private val elements = mutableListOf<Element>()

    override fun size() = elements.size

    /**
     * Out-of-range indices throw rather than return null.
     */
    override fun get(i: Int): Element? = elements[i]

    fun appendChild(entryElement: Element) {
        elements.add(entryElement)
    }
}
