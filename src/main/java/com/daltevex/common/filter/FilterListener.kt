/*
 * Callback that receives a FilterEvent each time a filter's state changes.
 */
package com.daltevex.common.filter

interface FilterListener<E> {
    fun filterChanged(event: FilterEvent<E>)
}
