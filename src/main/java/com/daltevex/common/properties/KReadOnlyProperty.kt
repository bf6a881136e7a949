/*
 * Lets a Property back a Kotlin by-delegate; each read returns its current value.
 */
package com.daltevex.common.properties

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class KReadOnlyProperty<T>(private var property: Property<T>) : ReadOnlyProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return this.property.value
    }

}
