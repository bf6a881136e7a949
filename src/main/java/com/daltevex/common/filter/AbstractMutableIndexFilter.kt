/*
 * Index-backed filter whose whole state is pushed in by setIndex, which stores the index and count
 * and then notifies listeners of the changed elements.
 */
package com.daltevex.common.filter

import com.daltevex.common.index.Index

abstract class AbstractMutableIndexFilter<E> : AbstractFilter<E>(), MutableIndexFilter<E> {

    override var filteredCount: Int = 0

    protected var index: Index<E>? = null

    /**
     * A count of zero or below reads as inactive.
     */
    override val isActive: Boolean
        get() = filteredCount > 0

    override fun setIndex(index: Index<E>, filtered: Iterable<E>, unfiltered: Iterable<E>, filteredCount: Int) {
        this.index = index
        this.filteredCount = filteredCount
        notifyFilteredChanged(SimpleFilterEvent<E>(this, filtered, unfiltered))
    }
}
