/*
 * Base filter that keeps an enabled flag and a list of listeners, and dispatches change events
 * that subclasses raise through notifyFilteredChanged. A listener can be held directly or through
 * a weak wrapper. The wrapper forwards events only while its target is still reachable. Once the
 * target is gone, the wrapper unregisters itself from inside a dispatch.
 */
package com.daltevex.common.filter

import com.daltevex.common.collection.CollectionFactory
import com.daltevex.common.collection.WeakReference

/**
 * Filter
 *
 * @param E the element type
 */
abstract class AbstractFilter<E> : MutableFilter<E> {

    override var isEnabled: Boolean = true

    /**
     * Holds both plain listeners and WeakFilterListener wrappers in the order they were added,
     * which is also the order they are notified.
     */
    private val listeners = CollectionFactory.copyOnWriteArrayList<FilterListener<E>>()

    override fun addFilterListener(listener: FilterListener<E>) {
        listeners.add(listener)
    }

    override fun addWeakFilterListener(listener: FilterListener<E>) {
        listeners.add(WeakFilterListener(listener))
    }

    override fun removeFilterListener(listener: FilterListener<E>) {
        if (listener is WeakFilterListener) {
            listeners.remove(listener)
        } else {
            // A plain listener may sit inside a weak wrapper, so each entry is unwrapped before
            // comparing; if several entries match, only the last one found is removed.
            var toRemove: FilterListener<E>? = null
            for (filterListener in listeners) {
                val comparable: Any? = if (filterListener is WeakFilterListener) filterListener.getReference() else filterListener
                if (listener == comparable) {
                    toRemove = filterListener
                }
            }
            if (toRemove != null) {
                listeners.remove(toRemove)
            }
        }
    }

    override fun removeFilterListeners() {
        listeners.clear()
    }

    /**
     * Each listener is called in turn on the calling thread.
     */
    protected fun notifyFilteredChanged(event: FilterEvent<E>) {
        for (listener in listeners) {
            listener.filterChanged(event)
        }
    }

    // Forwards events while the wrapped listener is still reachable, then unregisters itself.
    private inner class WeakFilterListener(listener: FilterListener<E>) : FilterListener<E> {
        private val l_ref: WeakReference<FilterListener<E>>

        init {
            l_ref = WeakReference<FilterListener<E>>(listener)
        }

        override fun filterChanged(event: FilterEvent<E>) {
            val l = getReference()
            if (l != null) {
                l.filterChanged(event)
            } else {
                // The wrapper passes itself, so removeFilterListener takes the identity branch and
                // drops exactly this entry.
                removeFilterListener(this)
            }
        }

        fun getReference(): FilterListener<E>? {
            return l_ref.get()
        }
    }

    companion object {
        private const val serialVersionUID = 6388032080849307737L
    }
}
