/*
 * Implements a single selection on top of a nullable MutableProperty, where null means nothing is
 * selected. Writes go straight to the property, and a listener on the property turns each reported
 * change into one SingleSelectionEvent. Because of this, changes made to the property from
 * elsewhere are announced too, even while the selection is disabled. isActive, the count, the set
 * and the iterator all treat a disabled selection as empty.
 */
package com.daltevex.common.selection

import androidx.compose.runtime.internal.StabilityInferred
import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.PropertyEvent
import com.daltevex.common.properties.PropertyListener

@StabilityInferred(parameters = 0) class PropertySingleSelection<E>(private val property: MutableProperty<E?>) :
    AbstractMutableSingleSelection<E>(), MutableSingleSelection<E> {
    override fun isSelected(element: E?): Boolean {
        // Uses equals, so isSelected(null) is true whenever nothing is selected.
        return property.value == element
    }

    override var selected: E?
        get() = property.value
        set(element) {
            setSelectedOrNull(element)
        }

    fun setSelectedOrNull(element: E?) {
        if (this.isEnabled) {
            // This is an identity check, so an equal but distinct element is still written; the
            // property's listener below sends the one event for each change the property reports.
            if (this.selected !== element) {
                property.value = element
            }
        }
    }

    /**
     * Example: if an element is held but the selection is disabled, the count is 0.
     */
    override val selectedCount: Int
        get() = if (isActive) 1 else 0

    override val selectedSet: Set<E>
        get() {
            val set: Set<E>
            if (isActive) {
                set = setOf<E>(this.selected!!)
            } else {
                set = emptySet()
            }
            return set
        }

    init {
        val self: MutableSingleSelection<E> = this

        this.property.addPropertyListener(object : PropertyListener<E?> {
            override fun propertyChanged(event: PropertyEvent<E?>) {
                // The old and new selected flags come from nullness: a change from null to x
                // reports not selected before and selected after.
                notifySingleSelectedChanged(
                    SingleSelectionEvent<E>(
                        self,
                        event.oldValue != null,
                        event.newValue != null,
                        event.oldValue,
                        event.newValue
                    )
                )
            }
        })
    }

    override fun clearSelection(): Boolean {
        // Returns false and changes nothing when the selection is disabled or already empty.
        if (this.isEnabled && isActive) {
            setSelectedOrNull(null)
            return true
        }
        return false
    }

    override val isActive: Boolean
        get() = this.selected != null && this.isEnabled

    override fun setSelectedElement(element: E) {
        this.selected = element
    }

    override fun setSelectedState(element: E, selected: Boolean) {
        if (this.isEnabled) {
            if (selected) {
                this.selected = element

            } else {
                // Deselecting an element that is not the current one leaves the selection alone.
                if (isSelected(element)) {
                    clearSelection()
                }
            }
        }
    }

    override fun setSelectedIterableState(elements: Iterable<E>, selected: Boolean): Boolean {
        // The property holds one element, so every bulk setter throws.
        throw UnsupportedOperationException()
    }

    override fun setSelectedElementsState(selected: Boolean, vararg elements: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun setSelectedElements(vararg elements: E) {
        throw UnsupportedOperationException()
    }

    override fun setSelectedIterable(elements: Iterable<E>) {
        throw UnsupportedOperationException()
    }

    override fun iterator(): Iterator<E> {
        return object : Iterator<E> {
            /**
             * Decided when the iterator is made: an active selection yields its element once,
             * otherwise nothing is yielded.
             */
            var fetched: Boolean = !isActive


            override fun hasNext(): Boolean {
                return !fetched
            }

            override fun next(): E {
                this.fetched = true
                return selected!!
            }
        }
    }
}
