/*
 * Delivered to a FilterListener and names the filter that changed.
 */
package com.daltevex.common.filter

/**
 * Tells which elements became filtered and which unfiltered.
 */
interface FilterEvent<E> {
    val model: Filter<E>

    val filtered: Iterable<E>

    val unfiltered: Iterable<E>
}
