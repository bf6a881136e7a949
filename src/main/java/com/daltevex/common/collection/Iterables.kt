package com.daltevex.common.collection

/**
 * Helpers that wrap iterables lazily; the wrapped iterables are read only as the returned
 * iterators advance.
 */
object Iterables {
    interface Condition<T> {
        fun apply(t: T): Boolean
    }


    interface Converter<T : Any?, C : Any?> {
        fun convert(t: T?): C?
    }

    /**
     * Converts any objects to String.
     */
    class ToStringConverter : Converter<Any?, String?> {
        override fun convert(t: Any?): String? = t?.toString()
    }
    /**
     * Returns an iterable that skips null entries.
     */
    fun <T> nonNull(original: Iterable<T>): Iterable<T> = conditional(original,
            NonNullCondition())

    /**
     * Returns an iterable of the entries that satisfy a given condition.
     */
    fun <T> conditional(original: Iterable<T>, condition: Condition<in T>): Iterable<T> = ConditionalIterable(original, condition)

    /**
     * Checks if the entry is not null.
     */
    private class NonNullCondition<T> : Condition<T> {
        override fun apply(t: T): Boolean = t != null
    }


    /**
     * Checks if the entry differs from a given value.
     */
    private class EqualCondition<T>(private val value: T) : Condition<T> {
        override fun apply(t: T): Boolean = if (t == null) t != value else t != value
    }

    /**
     * This iterable only returns entries of the underlying iterable that
     * match a particular condition.
     */
    private class ConditionalIterable<T>(private val original: Iterable<T>,
                              private val condition: Condition<in T>) : Iterable<T> {

        /**
         * Looks ahead one entry so that repeated hasNext() calls do not consume elements.
         */
        override fun iterator(): MutableIterator<T> = object : MutableIterator<T> {
            var nextEntry: T? = null
            // Whether nextEntry holds an accepted entry; an accepted null is returned like any other.
            var hasNextEntry: Boolean = false
            // True when no lookahead is pending; next() sets it so the following call fetches
            // again.
            var queryNext: Boolean = true
            var it: Iterator<T>? = null

            init {
                it = original.iterator()
            }

            override fun hasNext(): Boolean {
                if (queryNext) {
                    hasNextEntry = findNext()
                    queryNext = false
                }
                return hasNextEntry
            }

            override fun next(): T {
                if (queryNext) {
                    hasNextEntry = findNext()
                }
                queryNext = true
                if (!hasNextEntry) throw NoSuchElementException()
                @Suppress("UNCHECKED_CAST")
                return nextEntry as T
            }

            // Skips entries the condition rejects, keeping the first accepted one in nextEntry;
            // false at the end.
            private fun findNext(): Boolean {
                while (it!!.hasNext()) {
                    val t = it!!.next()
                    if (condition.apply(t)) {
                        nextEntry = t
                        return true
                    }
                }
                return false
            }

            override fun remove() {
                throw UnsupportedOperationException()
            }
        }
    }
    /**
     * This iterable holds a `int[]` array and provides access to it
     */
    private class IntegerIterable(private val array: IntArray) : Iterable<Int> {
        override fun iterator(): MutableIterator<Int> = object : MutableIterator<Int> {
            var pos: Int = 0

            override fun hasNext(): Boolean = array.size > pos

            // The array is never resized, so pos < size is the only bound needed.
            override fun next(): Int = array[pos++]

            override fun remove() {
                throw UnsupportedOperationException()
            }

        }
    }
    /**
     * Wraps a list of iterables and provides consistent access to all
     * elements in all of them.
     *
     * @param <E> the element type
     */
    private class ConcatenateIterable<E>(private val iterables: Iterable<Iterable<E>>) : Iterable<E> {

        override fun iterator(): Iterator<E> {
            // Each iterator() starts over on the iterables.
            val iterablesIterator = iterables.iterator()
            // ConcatenateIterator's init takes an iterable unchecked, so an empty list must be
            // handled here.
            if (!iterablesIterator.hasNext()) {
                return EmptyIterator()
            }
            return ConcatenateIterator(iterablesIterator).findNext()
        }

        private class EmptyIterator<E> : Iterator<E> {
            override fun hasNext(): Boolean = false

            override fun next(): E {
                throw IllegalStateException()
            }
        }

        private inner class ConcatenateIterator(val iterablesIterator: Iterator<Iterable<E>>) : Iterator<E> {

            var iterableIterator: Iterator<E>

            init {
                iterableIterator = nextIterator()
            }

            fun nextIterator(): Iterator<E> {
                return iterablesIterator.next().iterator()
            }

            /**
             * Skips empty iterables so hasNext() only needs to ask the current one; e.g. [[], [1]]
             * starts on [1].
             */
            fun findNext(): Iterator<E> {
                while (!iterableIterator.hasNext() && iterablesIterator.hasNext()) {
                    iterableIterator = nextIterator()
                }
                return this
            }

            override fun hasNext(): Boolean = iterableIterator.hasNext()

            override fun next(): E {
                val result = iterableIterator.next()
                // Advances past any following empty iterables before returning, keeping hasNext()
                // accurate.
                findNext()
                return result
            }
        }
    }

    fun forIntArray(vararg array: Int): Iterable<Int>? {
        // Copies the values so the iterable owns its own array.
        val ints = IntArray(array.size)
        System.arraycopy(array, 0, ints, 0, array.size)
        return IntegerIterable(ints)
    }

    /**
     * Concatenate a set of iterables
     */
    fun <E> concatenate(vararg iterables: Iterable<E>): Iterable<E> = concatenate(iterables.toList())

    /**
     * Concatenate a set of iterables
     */
    fun <E> concatenate(iterables: List<Iterable<E>>): Iterable<E> = ConcatenateIterable(iterables)
}
