/*
 * Callback that receives the SingleSelectionEvent of a single selection.
 */
package com.daltevex.common.selection

interface SingleSelectionListener<E> {
    fun selectionChanged(event: SingleSelectionEvent<E>)
}
