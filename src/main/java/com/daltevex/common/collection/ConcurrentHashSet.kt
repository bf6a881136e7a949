/*
 * Stores each element as both key and value of a ConcurrentHashMap, so add, remove and membership
 * are single map operations and iteration walks the stored values.
 */
package com.daltevex.common.collection

import java.util.concurrent.ConcurrentHashMap

class ConcurrentHashSet<K> constructor() : MutableSet<K> {
    private val map = ConcurrentHashMap<K, K>()

    override fun add(element: K): Boolean {
        // The previous value that put returns decides the result in the same atomic step; put
        // still replaces the stored instance of a present element.
        return map.put(element, element) == null
    }

    override fun addAll(elements: Collection<K>): Boolean {
        var changed = false
        // add runs before the || so every element is offered even after an earlier one already
        // changed the set.
        for (t in elements) changed = add(t) || changed
        return changed
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: K): Boolean {
        return map.containsKey(element)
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
        return map.size == 0
    }

    override fun iterator(): MutableIterator<K> {
        // Iterates the map's values view, which tolerates concurrent writes; its remove deletes
        // the entry from the map.
        return map.values.iterator()
    }

    override fun remove(element: K): Boolean {
        return map.remove(element) != null
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        var changed = false
        for (t in elements) changed = remove(t) || changed
        return changed
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        // The keys view writes through to the map, so retaining on it drops the matching entries.
        return map.keys.retainAll(elements)
    }

    override val size: Int
        get() {
            return map.size
        }

    fun toArray(): Array<Any?>? {
        return map.values.toTypedArray<Any?>()
    }
}
