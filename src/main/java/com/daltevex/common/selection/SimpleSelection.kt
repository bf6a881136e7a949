/*
 * Keeps a multi-element selection in an insertion-ordered backing set and reports each effective
 * change to listeners through notifySelectedChanged, using a SimpleSelectionEvent that lists the
 * affected elements. Every mutator first checks isEnabled and does nothing when the selection is
 * disabled. The replace-style methods (setSelectedElement, setSelectedElements,
 * setSelectedIterable) compute the difference between the old and new contents. The state-style
 * methods add or remove only the given elements and report just those that toggled. No event is
 * sent when nothing changed.
 */
package com.daltevex.common.selection

import com.daltevex.common.collection.CollectionFactory

class SimpleSelection<E> : AbstractMutableSelection<E>, MutableSelection<E> {

    /**
     * Backing set for all selected elements; its iteration order is what iterator, selectedSet and
     * toString expose.
     */
    private val selected: MutableSet<E> = CollectionFactory.concurrentLinkedHashSet()

    constructor()

    constructor(vararg selected: E) : this() {
        this.selected.addAll(selected)
    }

    override fun clearSelection(): Boolean {
        if (!isEnabled || !isActive) {
            return false
        }

        // The current elements are copied before clearing so that the event can still name
        // everything that was deselected.
        val changes = HashSet<E>()
        changes.addAll(selected)
        selected.clear()
        notifySelectedChanged(SimpleSelectionEvent(this, changes))
        return true
    }

    /**
     * True only when something is selected and the selection is enabled, so a disabled selection
     * reports inactive even while elements are stored.
     */
    override val isActive: Boolean
        get() = selected.isNotEmpty() && isEnabled

    override fun isSelected(element: E?): Boolean {
        return element != null && selected.contains(element)
    }

    override fun setSelectedElement(e: E) {
        if (!isEnabled) {
            return
        }

        // A null element is treated as a request to clear the whole selection.
        if (e != null) {
            // The change set becomes the old contents, plus e if it is new or minus e if it was
            // already selected. With {a, b} selected, choosing b yields changes {a}, and choosing
            // the sole selected element yields no change and no event.
            val changes = HashSet<E>()
            changes.addAll(selected)
            if (!isSelected(e)) {
                changes.add(e)
                selected.add(e)
            } else {
                changes.remove(e)
            }

            if (changes.size > 0) {
                selected.clear()
                selected.add(e)
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
            }
        } else {
            clearSelection()
        }
    }

    override fun setSelectedState(element: E, selected: Boolean) {
        // Null elements are ignored, and an event carrying just this element is sent only when its
        // state actually flips.
        if (!isEnabled || element == null) {
            return
        }

        if (selected) {
            if (!isSelected(element)) {
                val changes = HashSet<E>()
                changes.add(element)

                this.selected.add(element)
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
            }
        } else {
            if (isSelected(element)) {
                val changes = HashSet<E>()
                changes.add(element)

                this.selected.remove(element)
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
            }
        }
    }

    override fun setSelectedIterableState(elements: Iterable<E>, selected: Boolean): Boolean {
        if (!isEnabled) {
            return false
        }

        if (selected) {
            // Only elements whose state really changes enter the event, and the return value tells
            // the caller whether any did. For example, selecting [a, b] while a is already
            // selected adds only b and returns true.
            val changes = HashSet<E>()
            elements.forEach {
                if (!isSelected(it)) {
                    changes.add(it)
                    this.selected.add(it)
                }
            }
            if (changes.size > 0) {
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
                return true
            } else {
                return false
            }
        } else {
            val changes = HashSet<E>()
            elements.forEach {
                if (isSelected(it)) {
                    changes.add(it)
                    this.selected.remove(it)
                }
            }
            if (changes.size > 0) {
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
                return true
            }
            return false
        }
    }

    override fun setSelectedElementsState(selected: Boolean, vararg elements: E): Boolean {
        if (!isEnabled) {
            return false
        }

        if (selected) {
            val changes = HashSet<E>()
            elements.forEach {
                if (!isSelected(it)) {
                    changes.add(it)
                    this.selected.add(it)
                }
            }
            if (changes.size > 0) {
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
                return true
            } else {
                return false
            }
        } else {
            val changes = HashSet<E>()
            elements.forEach {
                if (isSelected(it)) {
                    changes.add(it)
                    this.selected.remove(it)
                }
            }
            if (changes.size > 0) {
                notifySelectedChanged(SimpleSelectionEvent(this, changes))
                return true
            } else {
                return false
            }
        }
    }

    override fun setSelectedElements(vararg elements: E) {
        if (!isEnabled) {
            return
        }

        // Starts from the old contents and toggles each requested element in or out, leaving the
        // symmetric difference: old {a, b} and new (b, c) give changes {a, c}.
        val changes = HashSet<E>()
        changes.addAll(selected)
        elements.forEach {
            if (!isSelected(it)) {
                changes.add(it)
                selected.add(it)
            } else {
                changes.remove(it)
            }
        }
        if (changes.size > 0) {
            // The loop already added the new elements, so the set is cleared and refilled from the
            // argument to drop deselected ones and keep the argument's order.
            selected.clear()
            selected.addAll(elements)
            notifySelectedChanged(SimpleSelectionEvent(this, changes))
        }
    }

    override fun setSelectedIterable(elements: Iterable<E>) {
        if (!isEnabled) {
            return
        }

        val changes = HashSet<E>()
        changes.addAll(selected)
        elements.forEach {
            if (!isSelected(it)) {
                changes.add(it)
                selected.add(it)
            } else {
                changes.remove(it)
            }
        }
        // As in setSelectedElements, the set is rebuilt from the argument, so the iterable is
        // traversed twice.
        if (changes.size > 0) {
            selected.clear()
            elements.forEach { selected.add(it) }
            notifySelectedChanged(SimpleSelectionEvent(this, changes))
        }
    }

    override val selectedCount: Int
        get() = selected.size

    /**
     * Returns the backing set itself rather than a copy, so callers see later changes.
     */
    override val selectedSet: Set<E>
        get() = selected

    override fun iterator(): Iterator<E> {
        return selected.iterator()
    }

    override fun toString(): String {
        // Joins the selected elements with commas, without spaces.
        var s = ""
        var first = true
        for (selected in selected) {
            if (!first) {
                s += ","
            } else {
                first = false
            }
            s += selected.toString()
        }
        return "SimpleSelection{" +
                "selected=" + s +
                '}'
    }
}
