/*
 * Keeps the PropertiesListener registrations for a set of named properties. A subclass reports a
 * change by its name and event, and every listener receives both.
 */
package com.daltevex.common.properties

import com.daltevex.common.collection.CollectionFactory

/**
 * Base for property sets: keeps the listeners that hear of a change of any named property.
 */
abstract class AbstractProperties<K> {
    private val listeners: MutableList<PropertiesListener<K>> = CollectionFactory.copyOnWriteArrayList()

    fun addPropertiesListener(listener: PropertiesListener<K>) {
        listeners.add(listener)
    }

    fun removePropertiesListener(listener: PropertiesListener<K>) {
        listeners.remove(listener)
    }

    /**
     * The event is typed PropertyEvent<Any?>, so one listener can take changes from properties of
     * any value type.
     */
    protected fun notifyPropertyChanged(name: K, event: PropertyEvent<Any?>) {
        for (listener in listeners) {
            listener.propertyChanged(name, event)
        }
    }
}
