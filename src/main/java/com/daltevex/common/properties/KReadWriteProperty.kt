/*
 * Lets a MutableProperty back a Kotlin by-delegate, so reads and writes of the delegated field go
 * straight to that property.
 */
package com.daltevex.common.properties

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class KReadWriteProperty<T>(private var property: MutableProperty<T>) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return this.property.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.property.value = value
    }
}
