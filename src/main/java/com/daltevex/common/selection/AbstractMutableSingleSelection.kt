/*
 * Adds a second listener list for single-selection events on top of the inherited selection
 * listeners. Listeners are held either strongly or through WeakSingleSelectionListener wrappers,
 * which drop themselves once their referent is gone. notifySingleSelectedChanged informs this list
 * first and then passes the same event to the inherited notifySelectedChanged, so general
 * selection listeners also see it.
 */
package com.daltevex.common.selection

import androidx.compose.runtime.internal.StabilityInferred
import com.daltevex.common.collection.CollectionFactory
import com.daltevex.common.collection.WeakReference

@StabilityInferred(parameters = 0) abstract class AbstractMutableSingleSelection<E> : AbstractMutableSelection<E>(),
    MutableSingleSelection<E> {
    /**
     * A weak wrapper may remove itself from this list while notifySingleSelectedChanged is looping
     * over it, so the list has to tolerate changes during iteration.
     */
    private val listeners: MutableList<SingleSelectionListener<E>> =
        CollectionFactory.copyOnWriteArrayList()

    override fun addSingleSelectionListener(listener: SingleSelectionListener<E>) {
        listeners.add(listener)
    }

    override fun addWeakSingleSelectionListener(listener: SingleSelectionListener<E>) {
        val weakListener: WeakSingleSelectionListener = WeakSingleSelectionListener(listener)
        listeners.add(weakListener)
    }

    override fun removeSingleSelectionListener(listener: SingleSelectionListener<E>) {
        // Only a wrapper can match here, which happens when a wrapper removes itself.
        if (listener is AbstractMutableSingleSelection<*>.WeakSingleSelectionListener) {
            listeners.remove(listener)
        } else {
            // Remove weak link to same listener
            var toRemove: SingleSelectionListener<E>? = null
            // Matches a strong entry equal to the listener, or a wrapper whose referent equals it.
            // There is no break, so the last match wins and only one entry is removed per call.
            // Cleared wrappers hold null and never match.
            for (selectionListener in listeners) {
                var comparable: SingleSelectionListener<E>? = selectionListener
                if (selectionListener is AbstractMutableSingleSelection<*>.WeakSingleSelectionListener) {
                    comparable = (selectionListener as AbstractMutableSingleSelection<E>.WeakSingleSelectionListener).reference
                }
                if (listener == comparable) {
                    toRemove = selectionListener
                }
            }
            if (toRemove != null) {
                listeners.remove(toRemove)
            }
        }
    }

    protected fun notifySingleSelectedChanged(event: SingleSelectionEvent<E>) {
        for (listener in listeners) {
            listener.selectionChanged(event)
        }

        super.notifySelectedChanged(event)
    }

    private inner class WeakSingleSelectionListener(listener: SingleSelectionListener<E>) :
        SingleSelectionListener<E> {
        private val l_ref: WeakReference<SingleSelectionListener<E>>

        init {
            l_ref = WeakReference<SingleSelectionListener<E>>(listener)
        }

        override fun selectionChanged(event: SingleSelectionEvent<E>) {
            val l: SingleSelectionListener<E>? = this.reference
            if (l != null) {
                l.selectionChanged(event)
            } else {
                // When the referent is cleared, the wrapper unregisters itself on the first event
                // that follows instead of forwarding it.
                removeSingleSelectionListener(this)
            }
        }

        val reference: SingleSelectionListener<E>?
            get() = l_ref.get()

        override fun toString(): String {
            val l: SingleSelectionListener<E>? = this.reference
            return if (l != null) "Weak[" + l + ']' else this::class.toString() + '@' + this.hashCode()
        }
    }
}
