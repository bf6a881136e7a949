/*
 * Adds a second listener channel for SingleSelectionListener, with strong and weak registration,
 * on top of the ordinary selection listeners.
 */
package com.daltevex.common.selection

/**
 * A selection of at most one element.
 */
interface SingleSelection<E> : Selection<E> {
    fun addSingleSelectionListener(listener: SingleSelectionListener<E>)

    fun addWeakSingleSelectionListener(listener: SingleSelectionListener<E>)

    fun removeSingleSelectionListener(listener: SingleSelectionListener<E>)
}
