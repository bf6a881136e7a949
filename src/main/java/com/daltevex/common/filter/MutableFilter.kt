/*
 * Every write is tagged with a locksmith object, so the holds set by different callers can be set,
 * replaced and cleared separately, or all at once with clearFilter.
 */
package com.daltevex.common.filter

/**
 * A filter whose elements are filtered on behalf of holders (locksmiths).
 */
interface MutableFilter<E> : Filter<E> {
    override var isEnabled: Boolean

    fun setFiltered(element: E, filtered: Boolean, locksmith: Any)

    fun setFilteredIterable(elements: Iterable<E>, filtered: Boolean, locksmith: Any)

    fun setFilteredState(filtered: Iterable<E>, unfiltered: Iterable<E>, locksmith: Any)

    fun clearFilter()

    fun clearFilterBy(locksmith: Any)
}
