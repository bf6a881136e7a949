package com.daltevex.common.properties

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Factory for creating delegated properties.
 */
object PropertyDelegates {

    /**
     * Returns a new delegated property for immutable access.
     *
     * @param property intance to delegate to
     * @param <T> type
     * @return delegated property
     */
    fun <T> immutable(property: Property<T>): ReadOnlyProperty<Any?, T> {
        // Each read goes to the property, so later changes show through; unlike KReadOnlyProperty,
        // null is returned as is.
        return object : ReadOnlyProperty<Any?, T> {
            override fun getValue(thisRef: Any?, kProperty: KProperty<*>): T {
                return property.value
            }
        }
    }

    /**
     * Returns a new delegated property for mutable access.
     *
     * @param property instance to delegate to
     * @param <T> type
     * @return delegated property
     */
    fun <T> mutable(property: MutableProperty<T>): ReadWriteProperty<Any?, T> {
        return object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, kProperty: KProperty<*>): T {
                return property.value
            }

            /**
             * Writes go straight to the property, so its listeners see the change.
             */
            override fun setValue(thisRef: Any?, kProperty: KProperty<*>, value: T) {
                property.value = value
            }
        }
    }

}
