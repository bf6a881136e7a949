package com.daltevex.common.filter

/**
 * A simple, immutable filter event.
 *
 * @param <E> The element type.
 **/
data class SimpleFilterEvent<E>(override val model: Filter<E>, override val filtered: Iterable<E>, override val unfiltered: Iterable<E>)
    : AbstractFilterEvent<E>()
