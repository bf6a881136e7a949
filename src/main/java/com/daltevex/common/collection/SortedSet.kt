/*
 * Keeps elements in an ArrayList sorted by comparator, so iteration follows that order; add
 * refuses elements the comparator ranks equal to a stored one.
 */
package com.daltevex.common.collection

/**
 * Set that maintains its elements in a sorted manner.
 */
class SortedSet<E>(val comparator: Comparator<E>, collection: Collection<E> = emptyList()) : AbstractMutableSet<E>() {
    private val store =  ArrayList<E>().apply {
        addAll(collection.toSet())
        sortWith(comparator)
    }

    override fun add(element: E): Boolean {
        val index = store.binarySearch(element, comparator)
        return if (index < 0) {
            // A miss returns -(insertion point)-1, so index -3 inserts at 2.
            store.add(Math.abs(index) - 1, element)
            return true
        } else {
            false
        }
    }

    override fun iterator(): MutableIterator<E> = store.iterator()

    override val size: Int
        get() = store.size
}
