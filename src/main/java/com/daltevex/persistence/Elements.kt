/*
 * Indexed access to child elements, with a size and a get that may return null.
 */
package com.daltevex.persistence

/**
 * The child elements of an element, in order.
 */
interface Elements {
    fun size(): Int

    fun get(i: Int): Element?
}
