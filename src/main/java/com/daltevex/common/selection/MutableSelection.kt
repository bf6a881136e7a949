/*
 * A selection can be cleared, replaced by one element, a vararg list or an iterable, or have given
 * elements switched on or off. The clear and bulk state methods return a Boolean.
 */
package com.daltevex.common.selection

/**
 * A selection that can be changed.
 */
interface MutableSelection<E> : Selection<E> {
    override var isEnabled: Boolean

    fun clearSelection(): Boolean

    fun setSelectedElement(e: E)

    fun setSelectedState(element: E, selected: Boolean)

    fun setSelectedIterableState(elements: Iterable<E>, selected: Boolean): Boolean

    fun setSelectedElementsState(selected: Boolean, vararg elements: E): Boolean

    fun setSelectedElements(vararg elements: E)

    fun setSelectedIterable(elements: Iterable<E>)
}
