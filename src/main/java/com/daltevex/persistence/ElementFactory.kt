/*
 * Builds the elements and attributes of a persisted tree. The companion holds one shared
 * DefaultElementFactory, created when the companion is first used.
 */
package com.daltevex.persistence

/**
 * Creates elements and attributes.
 */
interface ElementFactory {
    fun newElement(name: String): Element

    fun newAttribute(name: String, value: String): Attribute

    companion object {
        val instance: ElementFactory = DefaultElementFactory()
    }
}
