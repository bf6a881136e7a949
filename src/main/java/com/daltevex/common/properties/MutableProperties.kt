/*
 * createProperty builds a property from a value, while addProperty and replaceProperty register
 * one that already exists. getValue, setValue and getProperty then reach it by name, with the
 * value typed Any? once looked up.
 */
package com.daltevex.common.properties

/**
 * A set of properties, each under its name; iterating gives the names.
 *
 * @param <K> type of the names
 */
interface MutableProperties<K> : MutableIterable<K> {
    fun <T> createProperty(name: K, value: T): MutableProperty<T>

    fun <T> addProperty(name: K, property: MutableProperty<T>): MutableProperty<T>

    fun <T> replaceProperty(name: K, property: MutableProperty<T>): MutableProperty<T>

    fun getValue(name: K): Any?

    fun setValue(name: K, value: Any?)

    fun getProperty(name: K): MutableProperty<Any?>
}
