/*
 * Keeps a name-keyed set of mutable properties and reports a change of any of them under its name.
 * Each added property is wrapped in an ExposedProperty, whose listener forwards the underlying
 * property's events as the wrapper's own. A NamedPropertyListener on that wrapper then calls
 * notifyPropertyChanged with the name. replaceProperty swaps only the wrapped property, so
 * listeners on the wrapper stay attached. Looking up a name that was never added throws through
 * the !! operator.
 */
package com.daltevex.common.properties

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class SimpleProperties : AbstractProperties<String?>(), MutableProperties<String?> {
    /**
     * Maps each name to its wrapper; getProperty hands out the wrapper, never the property that
     * was passed in.
     */
    private val propertyMap: MutableMap<String?, ExposedProperty<Any?>> =
        HashMap<String?, ExposedProperty<Any?>>()
    /**
     * Holds the named forwarding listener attached to each wrapper.
     */
    private val listenerMap: MutableMap<String?, PropertyListener<Any?>> =
        HashMap<String?, PropertyListener<Any?>>()


    /**
     * Yields the names in HashMap order, which is not insertion order.
     */
    override fun iterator(): MutableIterator<String?> {
        return propertyMap.keys.iterator()
    }

    override fun <T> createProperty(name: String?, value: T): MutableProperty<T> {
        return addProperty(name, SimpleProperty.newInstance(value))
    }

    override fun <T> addProperty(name: String?, property: MutableProperty<T>): MutableProperty<T> {
        val exposedProperty = ExposedProperty<T>(property)
        // A name already present is overwritten here and in listenerMap.
        propertyMap.put(name, exposedProperty as ExposedProperty<Any?>)

        val listener: PropertyListener<Any?> = NamedPropertyListener(name)
        exposedProperty.addPropertyListener(listener)
        listenerMap.put(name, listener)
        return exposedProperty
    }

    override fun <T> replaceProperty(name: String?, property: MutableProperty<T>): MutableProperty<T> {
        // The name must have been added before, or !! throws.
        val exposedProperty: ExposedProperty<T> = propertyMap.get(name)!!
                    as ExposedProperty<T>
        exposedProperty.setSecretProperty(property)

        // Returns the new underlying property, not the wrapper that callers of getProperty hold.
        return property
    }

    override fun getValue(name: String?): Any? {
        return propertyMap.get(name)!!.value
    }

    override fun setValue(name: String?, value: Any?) {
        propertyMap.get(name)!!.value = value
    }

    override fun getProperty(name: String?): MutableProperty<Any?> {
        return propertyMap.get(name)!!
    }

    private inner class NamedPropertyListener(private val name: String?) : PropertyListener<Any?> {
        override fun propertyChanged(event: PropertyEvent<Any?>) {
            notifyPropertyChanged(name, event)
        }
    }

    // Stable wrapper whose underlying property can be swapped without losing listeners
    inner class ExposedProperty<T>(secret: MutableProperty<T>) : AbstractMutableProperty<T>(),
        MutableProperty<T> {
        private var secret: MutableProperty<T>
        var listener: PropertyListener<T>

        init {
            // Forwards changes of the current underlying property
            this.listener = object : PropertyListener<T> {
                override fun propertyChanged(event: PropertyEvent<T>) {
                    notifyPropertyChanged(event)
                }
            }
            this.secret = secret
            this.secret.addPropertyListener(this.listener)
        }

        fun setSecretProperty(secret: MutableProperty<T>) {
            if (this.secret !== secret) {
                // Detaching first stops the old property's later changes from reaching this
                // wrapper.
                this.secret.removePropertyListener(listener)
                val oldValue: T = this.secret.value
                val newValue: T = secret.value
                this.secret = secret
                this.secret.addPropertyListener(listener)
                // This is an identity check, not equals: swapping to a property that holds the
                // same instance sends no event, while equal but distinct values still do.
                if (oldValue !== newValue) {
                    notifyPropertyChanged(PropertyEvent<T>(oldValue, newValue))
                }
            }
        }

        override var value: T
            get() = secret.value
            set(value) {
                secret.value = value
            }
    }
}
