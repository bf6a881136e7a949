/*
 * Read side of a selection: enabled and active flags, the count and set of selected elements, a
 * membership test that accepts null, and selection listeners held strongly or weakly.
 */
package com.daltevex.common.selection

/**
 * A set of selected elements; iterating gives the selected ones.
 *
 * @param <E> the element type
 */
interface Selection<E> : Iterable<E> {
    val isEnabled: Boolean

    val isActive: Boolean

    val selectedCount: Int

    val selectedSet: Set<E>

    fun isSelected(element: E?): Boolean

    fun addSelectionListener(listener: SelectionListener<E>)

    fun addWeakSelectionListener(listener: SelectionListener<E>)

    fun removeSelectionListener(listener: SelectionListener<E>)

    fun removeSelectionListeners()
}
