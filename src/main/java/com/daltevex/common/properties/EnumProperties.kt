/*
 * Keeps enum-keyed properties, each wrapped in an ExposedProperty so the object handed out stays
 * the same while the property behind it can be swapped. addProperty stores the wrapper and hangs a
 * NamedPropertyListener on it, so a change inside any wrapped property reaches
 * notifyPropertyChanged tagged with its enum key. Reads, writes, lookups and replacements all go
 * through the stored wrapper and need the key to have been added first.
 */
package com.daltevex.common.properties

import com.daltevex.common.collection.EnumMap

/**
 * Properties backed by an Enum-based property keys.
 */
class EnumProperties<K : Enum<K>> : AbstractProperties<K>, MutableProperties<K> {
    private val propertyMap: EnumMap<K, ExposedProperty<Any?>>
    private val listenerMap: EnumMap<K, PropertyListener<Any?>>

    constructor(enums: Array<K>) {
        propertyMap = EnumMap(enums)
        listenerMap = EnumMap(enums)
    }

    /**
     * Each pair goes through createProperty, so initial values get the same SimpleProperty,
     * wrapper and key-tagged listener as properties added later.
     */
    constructor(enums: Array<K>, vararg pairs: Pair<K, Any?>) : this(enums) {
        for ((key, value) in pairs) {
            createProperty(key, value)
        }
    }

    override fun iterator(): MutableIterator<K> {
        return propertyMap.keys.iterator()
    }

    override fun <T : Any?> createProperty(name: K, value: T): MutableProperty<T> {
        val property: MutableProperty<T> = SimpleProperty.newInstance(value)
        return addProperty(name, property)
    }

    override fun <T : Any?> addProperty(name: K, property: MutableProperty<T>): MutableProperty<T> {
        val exposedProperty: ExposedProperty<T> = ExposedProperty(property)
        // The cast erases T so properties of different value types can share one map.
        propertyMap.put(name, exposedProperty as ExposedProperty<Any?>?)
        val listener = NamedPropertyListener(name)
        exposedProperty.addPropertyListener(listener)
        listenerMap.put(name, listener)
        return exposedProperty
    }

    override fun <T : Any?> replaceProperty(name: K, property: MutableProperty<T>): MutableProperty<T> {
        // Swaps the property inside the existing wrapper rather than the map entry, so callers
        // holding the wrapper and the key listener keep working; the passed property is returned,
        // not the wrapper.
        val exposedProperty = propertyMap.get(name)!!
        exposedProperty.setSecretProperty(property as MutableProperty<Any?>)
        return property
    }

    override fun getValue(name: K): Any? {
        // The !! means a key that was never added fails here with a NullPointerException.
        val property = propertyMap.get(name)!!
        return property.value
    }

    override fun setValue(name: K, value: Any?) {
        val property = propertyMap.get(name)!!
        property.value = value
    }

    override fun getProperty(name: K): MutableProperty<Any?> {
        return propertyMap.get(name)!!
    }

    /**
     * Internal class to keep track of the name of a property.
     *
     */
    private inner class NamedPropertyListener(private val name: K) : PropertyListener<Any?> {
        override fun propertyChanged(event: PropertyEvent<Any?>) {
            this@EnumProperties.notifyPropertyChanged(name, event)
        }
    }

    /**
     * Internal property class to expose the property.
     *
     * @param <T> type of the property's value.
     */
    inner class ExposedProperty<T : Any?>(secret: MutableProperty<T>) : AbstractMutableProperty<T>(), MutableProperty<T> {
        // the invisible secret property
        private var secret: MutableProperty<T>

        // used to notify a property changed event if the secret property
        // has a change.
        var listener: PropertyListener<T>

        /**
         * The listener re-raises every event of the current secret as the wrapper's own event,
         * which is what the NamedPropertyListener on the wrapper hears.
         */
        init {
            this.secret = secret
            listener = object : PropertyListener<T> {
                override fun propertyChanged(event: PropertyEvent<T>) {
                    this@ExposedProperty.notifyPropertyChanged(event)
                }
            }
            this.secret.addPropertyListener(listener)
        }

        fun setSecretProperty(secret: MutableProperty<T>) {
            // Passing the same instance again does nothing. The event fires only when the old and
            // new values are not the same reference, so two distinct String objects with equal
            // text still produce one event.
            if (this.secret !== secret) {
                // The listener is detached before the swap so later changes in the old secret no
                // longer reach the wrapper.
                this.secret.removePropertyListener(listener)
                val oldValue = this.secret.value
                val newValue = secret.value
                this.secret = secret
                this.secret.addPropertyListener(listener)
                if (oldValue !== newValue) notifyPropertyChanged(PropertyEvent(oldValue, newValue))
            }
        }

        override var value: T
            get() {
                return secret.value
            }
            set(value) {
                secret.value = value
            }
    }
}
