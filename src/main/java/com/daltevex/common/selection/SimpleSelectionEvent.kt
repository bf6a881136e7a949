/*
 * Immutable event describing a change in a multi-element selection, where the affected elements
 * are exactly the stored change set.
 */
package com.daltevex.common.selection

data class SimpleSelectionEvent<E> internal constructor(
        override val model: Selection<E>,
        val changes: Set<E>
) : AbstractSelectionEvent<E>() {

    override fun isAffected(element: E): Boolean {
        return changes.contains(element)
    }

    override val affected: Iterable<E>
        get() = changes

    /**
     * Each change shows the model's selection state at the time toString runs, not at the time the
     * event was created.
     */
    override fun toString(): String {
        var s = ("SimpleSelectionEvent{" +
                "model=" + model +
                ", changes=")

        for (change in changes) {
            s += change.toString() + '(' + model.isSelected(change) + "),"
        }
        s += "}"
        return s
    }

}
