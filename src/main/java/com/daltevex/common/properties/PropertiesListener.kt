/*
 * Callback for a whole property set, so one listener object can serve every member.
 */
package com.daltevex.common.properties

/**
 * Listens to the changes of any property in a set, each reported under its name.
 */
interface PropertiesListener<K> {
    fun propertyChanged(name: K, event: PropertyEvent<Any?>)
}
