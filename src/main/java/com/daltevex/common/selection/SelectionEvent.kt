/*
 * Sent to SelectionListener. It carries the source model, every affected element, and those
 * elements split into selected and unselected.
 */
package com.daltevex.common.selection

/**
 * Tells which elements of a selection changed state.
 */
interface SelectionEvent<E> {
    val model: Selection<E>

    val affected: Iterable<E>

    fun isAffected(element: E): Boolean

    fun getSelected(): Iterable<E>

    fun getUnselected(): Iterable<E>
}
