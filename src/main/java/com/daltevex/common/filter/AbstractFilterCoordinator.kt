package com.daltevex.common.filter

import com.daltevex.common.collection.Iterables

/**
 * Coordinates filters on two different objects: [a] and [b]. When one filter is changed,
 * changes are automatically translated using [a2b] and [b2a]. This class
 * keeps the two filters in a consistent state.
 *
 * @param a the first object
 * @param b the second object
 * @param A the type of the first object
 * @param B the type of the second object
 */
abstract class AbstractFilterCoordinator<A, B>(
        private val a: MutableFilter<A>,
        private val b: MutableFilter<B>) {

    /**
     * Stops changes bouncing back: updating the other filter fires its listener, which must not
     * send the change back to the source.
     */
    private var updatingFilter = false

    abstract fun a2b(b: A): B

    abstract fun b2a(a: B): A

    val a2bListener: FilterListener<A> = object : FilterListener<A> {
        override fun filterChanged(event: FilterEvent<A>) {
            if (!updatingFilter) {
                updatingFilter = true

                // Translate the changed elements lazily into the other filter's domain
                val filtered = Iterables.nonNull(object : Iterable<B> {
                    override fun iterator(): Iterator<B> = event.filtered.map { a2b(it) }.iterator()
                })
                val unfiltered = Iterables.nonNull(object : Iterable<B> {
                    override fun iterator(): Iterator<B> = event.unfiltered.map { a2b(it) }.iterator()
                })
                // The source filter acts as the locksmith, so the other filter's holds can be told
                // apart from holds made by other callers.
                b.setFilteredState(filtered, unfiltered,  this@AbstractFilterCoordinator.a)
                updatingFilter = false
            }
        }
    }

    val b2aListener: FilterListener<B> = object : FilterListener<B> {
        override fun filterChanged(event: FilterEvent<B>) {
            if (!updatingFilter) {
                updatingFilter = true

                // Translate the changed elements lazily into the other filter's domain
                val filtered = Iterables.nonNull(object : Iterable<A> {
                    override fun iterator(): Iterator<A> = event.filtered.map { b2a(it) }.iterator()
                })
                val unfiltered = Iterables.nonNull(object : Iterable<A> {
                    override fun iterator(): Iterator<A> = event.unfiltered.map { b2a(it) }.iterator()
                })
                a.setFilteredState(filtered, unfiltered, this@AbstractFilterCoordinator.b)
                updatingFilter = false
            }
        }
    }

    /**
     * Strong registration: the two filters keep this coordinator reachable for as long as they
     * are.
     */
    init {
        a.addFilterListener(a2bListener)
        b.addFilterListener(b2aListener)
    }
}
