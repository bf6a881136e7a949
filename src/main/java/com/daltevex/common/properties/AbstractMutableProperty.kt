/*
 * Holds the PropertyListener list for concrete properties. A subclass changes its value and then
 * calls notifyPropertyChanged, which hands the same event object to every registered listener.
 */
package com.daltevex.common.properties

import com.daltevex.common.collection.CollectionFactory

/**
 * Base for properties: keeps the listeners and notifies them in insertion order.
 */
abstract class AbstractMutableProperty<T> : MutableProperty<T> {
    private val listeners: MutableList<PropertyListener<T>> = CollectionFactory.copyOnWriteArrayList()

    /**
     * Duplicates are allowed, so a listener added twice hears each change twice. remove takes out
     * one registration at a time.
     */
    override fun addPropertyListener(listener: PropertyListener<T>) {
        listeners.add(listener)
    }

    override fun removePropertyListener(listener: PropertyListener<T>) {
        listeners.remove(listener)
    }

    /**
     * A listener that throws ends the loop, and the listeners after it miss the event.
     */
    protected fun notifyPropertyChanged(event: PropertyEvent<T>) {
        for (listener in listeners) {
            listener.propertyChanged(event)
        }
    }
}
