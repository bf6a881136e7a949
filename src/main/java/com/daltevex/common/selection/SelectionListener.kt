/*
 * Callback that receives a SelectionEvent whenever a selection changes.
 */
package com.daltevex.common.selection

interface SelectionListener<E> {
    fun selectionChanged(event: SelectionEvent<E>)
}
