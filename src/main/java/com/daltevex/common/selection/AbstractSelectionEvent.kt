/*
 * Splits an event's affected elements into selected and unselected ones by asking the model
 * through isSelected. The model is consulted when getSelected or getUnselected is called, not when
 * the event was built.
 */
package com.daltevex.common.selection

import androidx.compose.runtime.internal.StabilityInferred
import com.daltevex.common.collection.Iterables

@StabilityInferred(parameters = 0) abstract class AbstractSelectionEvent<E>() : SelectionEvent<E> {
    override fun getSelected(): Iterable<E> {
        return Iterables.conditional<E>(
            affected,
            object : Iterables.Condition<E> {
                override fun apply(element: E): Boolean {
                    return model.isSelected(element)
                }
            })
    }

    override fun getUnselected(): Iterable<E> {
        return Iterables.conditional<E>(
            affected,
            object : Iterables.Condition<E> {
                override fun apply(element: E): Boolean {
                    return !model.isSelected(element)
                }
            })
    }
}
