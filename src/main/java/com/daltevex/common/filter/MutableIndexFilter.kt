/*
 * setIndex takes the index together with the elements that became filtered and unfiltered and the
 * resulting count, and applies them as given.
 */
package com.daltevex.common.filter

import com.daltevex.common.index.Index

/**
 * A filter driven by an index of the elements that stay; edits go to its input filter.
 */
interface MutableIndexFilter<E> : MutableFilter<E> {
    val inputFilter: MutableFilter<E>

    fun setIndex(index: Index<E>, filtered: Iterable<E>, unfiltered: Iterable<E>, filteredCount: Int)
}
