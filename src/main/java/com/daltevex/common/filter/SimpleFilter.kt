/*
 * Filters elements by recording, for each filtered element, the set of locksmiths that asked for
 * it. An element stays filtered until every locksmith that filtered it has released it. All
 * mutating methods do nothing while the filter is disabled. Each call sends at most one event, and
 * that event lists only elements whose filtered state actually flipped. Adding another locksmith
 * to an element that is already filtered fires nothing.
 */
package com.daltevex.common.filter

/**
 * A Filter.
 *
 */
class SimpleFilter<E> : AbstractMutableFilter<E>() {

    /**
     * An entry exists only while its locksmith set is non-empty; filteredCount and isActive rely
     * on this.
     */
    private val filtered = HashMap<E, MutableSet<Any>>()

    override val filteredCount: Int
        get() = filtered.size

    override val isActive: Boolean
        get() = !filtered.isEmpty()

    /**
     * Iteration follows HashMap order, not the order in which elements were filtered.
     */
    fun iterator(): Iterator<E> {
        return filtered.keys.iterator()
    }

    override fun isFiltered(element: E): Boolean {
        return filtered.containsKey(element)
    }

    override fun clearFilter() {
        if (isEnabled && isActive) {
            // The keys are copied before clear, because clear also empties the live key view.
            val changes = HashSet<E>()
            changes.addAll(filtered.keys)
            filtered.clear()
            notifyFilteredChanged(SimpleFilterEvent(this, setOf(), changes))
        }
    }

    override fun clearFilterBy(locksmith: Any) {
        if (isEnabled && isActive) {
            // Emptied elements are collected first and removed after the loop, since removing from
            // the map while iterating its keys would throw. Example: A held by {x, y} and B held
            // by {x}; clearing x unfilters only B.
            val toRemove = ArrayList<E>()

            for (element in filtered.keys) {
                val locksmiths = filtered[element]
                if (locksmiths!!.contains(locksmith)) {
                    locksmiths.remove(locksmith)
                    if (locksmiths.isEmpty()) {
                        toRemove.add(element)
                    }
                }
            }

            if (!toRemove.isEmpty()) {
                val changes = HashSet<E>()

                for (element in toRemove) {
                    changes.add(element)
                    filtered.remove(element)
                }

                notifyFilteredChanged(SimpleFilterEvent(this, setOf(), changes))
            }
        }
    }

    override fun isFilteredBy(element: E, locksmith: Any): Boolean {
        return filtered.containsKey(element) && filtered[element]?.contains(locksmith) == true
    }

    /**
     * Example: e filtered by x; then setFiltered(e, true, y) adds y silently. Next, setFiltered(e,
     * false, x) leaves y, so there is no event. Finally, setFiltered(e, false, y) removes e and
     * fires an unfiltered event. Releasing with a locksmith that never filtered e changes nothing.
     */
    override fun setFiltered(element: E, filtered: Boolean, locksmith: Any) {
        if (isEnabled) {
            if (filtered) {
                if (!this.filtered.containsKey(element)) {
                    val locksmiths = HashSet<Any>()
                    locksmiths.add(locksmith)
                    this.filtered.put(element, locksmiths)

                    val set = HashSet<E>()
                    set.add(element)
                    notifyFilteredChanged(SimpleFilterEvent<E>(this, set, setOf()))
                } else {
                    val locksmiths = this.filtered[element]
                    locksmiths!!.add(locksmith)
                }
            } else if (this.filtered.containsKey(element)) {
                val locksmiths = this.filtered[element]
                locksmiths!!.remove(locksmith)
                if (locksmiths.isEmpty()) {
                    this.filtered.remove(element)

                    val set = HashSet<E>()
                    set.add(element)
                    notifyFilteredChanged(SimpleFilterEvent(this, setOf(), set))
                }
            }
        }
    }

    override fun setFilteredIterable(elements: Iterable<E>, filtered: Boolean, locksmith: Any) {
        if (isEnabled) {
            val changes = HashSet<E>()
            // Repeated elements are harmless, because adding the same locksmith to a set again is
            // a no-op.
            for (element in elements) {
                if (filtered) {
                    if (!this.filtered.containsKey(element)) {
                        val locksmiths = HashSet<Any>()
                        locksmiths.add(locksmith)
                        this.filtered.put(element, locksmiths)
                        changes.add(element)
                    } else {
                        val locksmiths = this.filtered[element]
                        locksmiths!!.add(locksmith)
                    }
                } else if (this.filtered.containsKey(element)) {
                    val locksmiths = this.filtered[element]
                    locksmiths!!.remove(locksmith)
                    if (locksmiths.isEmpty()) {
                        this.filtered.remove(element)
                        changes.add(element)
                    }
                }
            }

            // The single event lists the flipped elements on the side that the flag chooses.
            if (changes.size > 0) {
                if (filtered) {
                    notifyFilteredChanged(SimpleFilterEvent<E>(this, changes, setOf()))
                } else {
                    notifyFilteredChanged(SimpleFilterEvent<E>(this, setOf(), changes))
                }
            }
        }
    }

    override fun setFilteredState(filtered: Iterable<E>, unfiltered: Iterable<E>, locksmith: Any) {
        if (isEnabled) {
            val f = HashSet<E>()
            val u = HashSet<E>()
            // Filtering runs before unfiltering. An unfiltered element e that appears in both
            // lists is therefore added, then removed again if this locksmith was its only holder,
            // and it shows up in both f and u.
            for (element in filtered) {
                if (!this.filtered.containsKey(element)) {
                    val locksmiths = HashSet<Any>()
                    locksmiths.add(locksmith)
                    this.filtered.put(element, locksmiths)
                    f.add(element)
                } else {
                    val locksmiths = this.filtered[element]
                    locksmiths!!.add(locksmith)
                }
            }

            for (element in unfiltered) {
                if (this.filtered.containsKey(element)) {
                    val locksmiths = this.filtered[element]
                    locksmiths!!.remove(locksmith)
                    if (locksmiths.isEmpty()) {
                        this.filtered.remove(element)
                        u.add(element)
                    }
                }
            }

            // Both directions travel in one combined event, which is skipped when nothing flipped.
            if (f.size > 0 || u.size > 0) {
                notifyFilteredChanged(SimpleFilterEvent(this, f, u))
            }
        }
    }

    companion object {
        private const val serialVersionUID = -8732563010323502592L
    }
}
