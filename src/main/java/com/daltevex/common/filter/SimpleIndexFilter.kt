package com.daltevex.common.filter

/**
 * A [MutableIndexFilter] with an auxiliary [SimpleFilter] input filter.
 *
 * @param <E> Element class.
 */
class SimpleIndexFilter<E : Any> : AbstractMutableIndexFilter<E>() {

    override val inputFilter: MutableFilter<E> = SimpleFilter<E>()

    /**
     * While index is null, this and the other overridden state reads come from the input filter.
     * Once an index is set, they come from the inherited index-based state.
     */
    override val isActive: Boolean
        get() = if (index == null) {
            inputFilter.isActive
        } else super.isActive

    override var filteredCount: Int
        get() = if (index == null) {
            inputFilter.filteredCount
        } else super.filteredCount
        set(filteredCount) {
            super.filteredCount = filteredCount
        }

    /**
     * Without an index, an element is filtered exactly when the input filter filters it.
     * With an index, an element is filtered exactly when the index does not contain it.
     */
    override fun isFiltered(element: E): Boolean {
        return if (index == null) {
            inputFilter.isFiltered(element)
        } else !index!!.contains(element)

    }

    override var isEnabled: Boolean
        get() = if (index == null) {
            inputFilter.isEnabled
        } else super.isEnabled
        set(isEnabled) {
            super.isEnabled = isEnabled
        }

    /**
     * Per-element edits and clearing always go to the input filter, whether or not an index is
     * set.
     */
    override fun isFilteredBy(element: E, locksmith: Any): Boolean {
        return inputFilter.isFilteredBy(element, locksmith)
    }

    override fun setFiltered(element: E, filtered: Boolean, locksmith: Any) {
        inputFilter.setFiltered(element, filtered, locksmith)
    }

    override fun setFilteredIterable(elements: Iterable<E>, filtered: Boolean, locksmith: Any) {
        inputFilter.setFilteredIterable(elements, filtered, locksmith)
    }

    override fun setFilteredState(filtered: Iterable<E>, unfiltered: Iterable<E>, locksmith: Any) {
        inputFilter.setFilteredState(filtered, unfiltered, locksmith)
    }

    override fun clearFilter() {
        inputFilter.clearFilter()
    }

    override fun clearFilterBy(locksmith: Any) {
        inputFilter.clearFilterBy(locksmith)
    }
}
