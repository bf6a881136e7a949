/*
 * Base for selections that keeps a list of selection listeners and an enabled flag. Listeners are
 * stored strongly or inside WeakSelectionListener wrappers. removeSelectionListener finds either
 * form, and a wrapper whose referent is gone removes itself when the next event arrives.
 * Subclasses call notifySelectedChanged to deliver an event to every entry in list order.
 */
package com.daltevex.common.selection

import androidx.compose.runtime.internal.StabilityInferred
import com.daltevex.common.collection.CollectionFactory
import com.daltevex.common.collection.WeakReference

@StabilityInferred(parameters = 0) abstract class AbstractSelection<E>() : Selection<E> {
    private val listeners: MutableList<SelectionListener<E>> =
        CollectionFactory.copyOnWriteArrayList()

    override var isEnabled = true
        /**
         * Only a real change of the flag fires an event, and that event names no changed elements.
         */
        protected set(enabled) {
            if (this.isEnabled != enabled) {
                field = enabled

                val changes: Set<E> = emptySet()
                notifySelectedChanged(SimpleSelectionEvent<E>(this, changes))
            }
        }

    override fun addSelectionListener(listener: SelectionListener<E>) {
        listeners.add(listener)
    }

    override fun addWeakSelectionListener(listener: SelectionListener<E>) {
        val weakListener: WeakSelectionListener = WeakSelectionListener(listener)
        listeners.add(weakListener)
    }

    override fun removeSelectionListener(listener: SelectionListener<E>) {
        if (listener is AbstractSelection<*>.WeakSelectionListener) {
            listeners.remove(listener)
        } else {
            // Remove weak link to same listener
            var toRemove: SelectionListener<E>? = null
            // Keeps the last entry that is either the listener itself or a wrapper around an equal
            // listener. Only one entry is removed per call, and cleared wrappers, which hold null,
            // never match.
            for (selectionListener in listeners) {
                var comparable: SelectionListener<E>? = selectionListener
                if (selectionListener is AbstractSelection<*>.WeakSelectionListener) {
                    comparable = (selectionListener as AbstractSelection<E>.WeakSelectionListener).reference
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

    /**
     * Weak wrappers are cleared as well.
     */
    override fun removeSelectionListeners() {
        listeners.clear()
    }

    protected fun notifySelectedChanged(event: SelectionEvent<E>) {
        // A wrapper can remove itself during this loop, so the list must allow changes while it is
        // being iterated.
        for (listener in listeners) {
            listener.selectionChanged(event)
        }
    }

    private inner class WeakSelectionListener(listener: SelectionListener<E>) : SelectionListener<E> {
        private val l_ref: WeakReference<SelectionListener<E>>

        init {
            l_ref = WeakReference<SelectionListener<E>>(listener)
        }

        override fun selectionChanged(event: SelectionEvent<E>) {
            val l: SelectionListener<E>? = this.reference
            if (l != null) {
                l.selectionChanged(event)
            } else {
                // When the referent has been collected, this wrapper is dropped instead of
                // forwarding the event.
                removeSelectionListener(this)
            }
        }

        val reference: SelectionListener<E>?
            get() = l_ref.get()

        override fun toString(): String {
            val l: SelectionListener<E>? = this.reference
            return if (l != null) "Weak[" + l + ']' else this.reference.toString()
        }
    }
}
