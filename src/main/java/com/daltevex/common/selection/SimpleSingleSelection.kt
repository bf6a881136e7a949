/*
 * Holds at most one selected element and reports each effective change through
 * notifySingleSelectedChanged, using a SingleSelectionEvent that carries the previous and new
 * values. All state changes go through the selected property setter. The setter ignores changes
 * while the selection is disabled and drops assignments of an equal value. The bulk multi-element
 * operations are unsupported and throw UnsupportedOperationException.
 */
package com.daltevex.common.selection

class SimpleSingleSelection<E> : AbstractMutableSingleSelection<E>, MutableSingleSelection<E> {

    override var selected: E? = null
        set(currentSelection) {
            // Identity check first; `equals` is only consulted when the current selection is non-null.
            if (isEnabled && field !== currentSelection && (field == null || field != currentSelection)) {
                val previousSelection = field

                // The active flags are derived from whether each value is non-null, which
                // SingleSelectionEvent relies on when it builds its affected set.
                val previousActive = field != null
                field = currentSelection

                notifySingleSelectedChanged(SingleSelectionEvent(this,
                                previousActive, currentSelection != null, previousSelection, currentSelection))

            }
        }

    constructor() {
        selected = null
    }

    /**
     * Assigning through the setter means construction passes through the same enabled check and
     * notification path as later changes.
     */
    constructor(selected: E) {
        this.selected = selected
    }

    override fun clearSelection(): Boolean {
        if (!isEnabled || !isActive) {
            return false
        } else {
            selected = null
            return true
        }
    }

    override val isActive: Boolean
        get() = selected != null && isEnabled

    override fun isSelected(element: E?): Boolean {
        return selected != null && selected == element
    }

    override fun setSelectedState(element: E, selected: Boolean) {
        if (!isEnabled) {
            return
        }

        if (selected) {
            this.selected = element
        } else if (isSelected(element)) {
            this.clearSelection()
        }
    }

    override fun setSelectedIterableState(elements: Iterable<E>, selected: Boolean): Boolean {
        throw UnsupportedOperationException()
    }

    fun setSelected(element: Set<E>?, selected: Boolean): Boolean {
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

    override fun setSelectedElement(element: E) {
        selected = element
    }

    /**
     * Counts through isActive, so a disabled selection reports 0 even while selected holds a
     * value, whereas selectedSet checks only for null.
     */
    override val selectedCount: Int
        get() = if (isActive) 1 else 0

    override val selectedSet: Set<E>
        get() = if (selected != null) setOf(selected!!) else setOf()

    override fun iterator(): Iterator<E> {
        return object : Iterator<E> {
            /**
             * Whether there is an element is fixed when the iterator is created, but next reads
             * selected at call time and throws IllegalStateException if it has since become null.
             */
            var fetched = !isActive

            override fun hasNext(): Boolean {
                return !fetched
            }

            override fun next(): E {
                fetched = true
                return selected ?: throw IllegalStateException()
            }
        }
    }

    override fun toString(): String {
        return "SimpleSingleSelection{" +
                "selected=" + selected +
                '}'
    }
}
