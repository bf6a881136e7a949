package com.daltevex.common.properties

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class KReadOnlyProperty<T>(private var property: Property<T>) : ReadOnlyProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The double-bang throws NullPointerException when the wrapped value is null, even if T is
        // nullable.
        return this.property.value!!
    }

}
