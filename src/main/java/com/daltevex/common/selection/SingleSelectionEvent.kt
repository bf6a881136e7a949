/*
 * Describes a single-selection change by its previous and current values, and exposes as affected
 * whichever of them were active.
 */
package com.daltevex.common.selection

class SingleSelectionEvent<E> internal constructor(
        override val model: SingleSelection<E>,
                private val previousActive: Boolean, private val currentActive: Boolean,
                val previousSelection: E?,
                val currentSelection: E?
) : AbstractSelectionEvent<E>() {

    private var changes: MutableSet<E>? = null

    override fun isAffected(element: E): Boolean {
        return element == previousSelection || element == currentSelection
    }

    override val affected: Iterable<E>
        get() {
            // Built on first access and then cached. The non-null assertions rely on each active
            // flag being true only when its value is non-null, which the SimpleSingleSelection
            // setter guarantees.
            if (changes == null) {
                changes = HashSet()
                if (previousActive) {
                    changes!!.add(previousSelection!!)
                }
                if (currentActive) {
                    changes!!.add(currentSelection!!)
                }
            }

            return changes!!
        }
}
