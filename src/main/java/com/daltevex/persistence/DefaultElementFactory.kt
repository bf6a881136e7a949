/*
 * Creates the default in-memory Element and Attribute implementations behind the ElementFactory
 * interface.
 */
package com.daltevex.persistence

/**
 * Element factory
 */
internal class DefaultElementFactory : ElementFactory {
    override fun newElement(name: String) = DefaultElement(name) as Element
    override fun newAttribute(name: String, value: String) = DefaultAttribute(name, value) as Attribute
}
