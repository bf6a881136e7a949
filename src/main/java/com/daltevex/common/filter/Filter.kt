/*
 * Read side of a filter. Callers ask whether an element is hidden, either overall or by one
 * holder, read the count of hidden elements, and register listeners held strongly or weakly.
 */
package com.daltevex.common.filter

/**
 * Tells which elements are filtered out.
 *
 * @param E the element type
 */
interface Filter<E> {
    val isEnabled: Boolean

    val isActive: Boolean

    val filteredCount: Int

    fun isFiltered(element: E): Boolean

    fun isFilteredBy(element: E, locksmith: Any): Boolean

    fun addFilterListener(listener: FilterListener<E>)

    fun addWeakFilterListener(listener: FilterListener<E>)

    fun removeFilterListener(listener: FilterListener<E>)

    fun removeFilterListeners()
}
