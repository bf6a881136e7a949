/*
 * Read-only observable value. Callers read value and add or remove PropertyListener callbacks,
 * which may be typed to a supertype of the value.
 */
package com.daltevex.common.properties

/**
 * A value that tells its listeners of each change.
 *
 * @param <T> type of the property's value
 */
interface Property<T> {
    val value: T

    fun addPropertyListener(listener: PropertyListener<T>)

    fun removePropertyListener(listener: PropertyListener<T>)
}
