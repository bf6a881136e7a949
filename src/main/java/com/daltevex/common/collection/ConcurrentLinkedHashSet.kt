/*
 * Pairs a hash set for membership with a copy-on-write list for insertion order; add, remove and
 * clear change both under a lock on the hash set so they stay in step. Lookups read the hash set
 * without the lock, while size, emptiness, iteration and arrays read the list.
 */
package com.daltevex.common.collection

import java.util.concurrent.CopyOnWriteArrayList

class ConcurrentLinkedHashSet<K> constructor() : MutableSet<K> {
    private val set: ConcurrentHashSet<K>
    private val holder: CopyOnWriteArrayList<K>

    init {
        set = ConcurrentHashSet()
        holder = CopyOnWriteArrayList()
    }

    override fun add(element: K): Boolean {
        // Membership test and the paired writes are one step under the lock.
        synchronized(set) {
            if (set.contains(element)) return false
            set.add(element)
            holder.add(element)
        }
        return true
    }

    override fun addAll(elements: Collection<K>): Boolean {
        var changed = false
        for (t in elements) changed = add(t) || changed
        return changed
    }

    override fun clear() {
        synchronized(set) {
            set.clear()
            holder.clear()
        }
    }

    override fun contains(element: K): Boolean {
        return set.contains(element)
    }

    override fun containsAll(elements: Collection<K>): Boolean {
        for (o in elements) {
            if (!this.contains(o)) {
                return false
            }
        }
        return true
    }

    override fun isEmpty(): Boolean {
        return holder.size == 0
    }

    override fun remove(element: K): Boolean {
        synchronized(set) {
            if (!set.contains(element)) return false
            set.remove(element)
            holder.remove(element)
        }
        return true
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        var changed = false
        for (t in elements) changed = remove(t) || changed
        return changed
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        // Filters a snapshot of the list, then removes the rest one by one: holder [a, b, c] with
        // elements {b} removes a and c, leaving [b].
        return removeAll(holder.filter { !elements.contains(it) })
    }

    override val size: Int
        get() {
            return holder.size
        }

    override fun iterator(): MutableIterator<K> {
        // Returns a snapshot iterator in insertion order; writes made after the call do not show
        // in it.
        return holder.iterator()
    }

    fun toArray(): Array<Any?> {
        return holder.toTypedArray<Any?>()
    }

    fun <T> toArray(a: Array<T>): Array<T> {
        // A large enough array is filled in place; otherwise a new array of its type is returned.
        return holder.toArray(a)
    }
}
