/*
 * Layers per-name overrides over a defaults MutableProperties, all switched by one shared Boolean
 * property. getProperty builds an OverrideProperty for a name on first use, caches it and relays
 * its events under that name, and getValue and setValue go through that cache. Names are iterated
 * from the defaults, and creating, adding or replacing properties is refused. reset drops the
 * overrides of every cached name at once.
 */
package com.daltevex.common.properties

/**
 * A proxy to another Properties instance. Properties first go to the override
 * set, and then default to the original instance when not in the override.
 */
open class OverrideProperties(
    private val defaults: MutableProperties<String?>,
    private val overrideDefaults: MutableProperty<Boolean>
) : AbstractProperties<String?>(), MutableProperties<String?> {

    private val propertyMap: MutableMap<String?, OverrideProperty<Any?>?> = HashMap<String?, OverrideProperty<Any?>?>()
    private val listenerMap: MutableMap<String?, PropertyListener<Any>?> = HashMap<String?, PropertyListener<Any>?>()

    override fun iterator(): MutableIterator<String?> {
        return defaults.iterator()
    }

    var isOverrideDefaults: Boolean
        get() = overrideDefaults.value
        set(overrideDefaults) {
            // Writing the shared flag notifies every OverrideProperty built here, and each raises
            // an event only if its override and default values are different references.
            this.overrideDefaults.value = overrideDefaults
        }

    override fun <T : Any?> createProperty(name: String?, value: T): MutableProperty<T> {
        throw UnsupportedOperationException()
    }

    override fun <T : Any?> addProperty(name: String?, property: MutableProperty<T>): MutableProperty<T> {
        throw UnsupportedOperationException()
    }

    override fun <T : Any?> replaceProperty(name: String?, property: MutableProperty<T>): MutableProperty<T> {
        throw UnsupportedOperationException()
    }

    override fun getValue(name: String?): Any? {
        // With the flag off the cache is bypassed; a cached name with no override yet still yields
        // the default, since OverrideProperty falls back to it.
        return if (overrideDefaults.value && propertyMap.containsKey(name)) {
            val property = propertyMap.get(name)!!
            property.value
        } else {
            defaults.getValue(name)
        }
    }

    override fun setValue(name: String?, value: Any?) {
        // Goes through the cached wrapper, built here if getProperty was not called for this name.
        getProperty(name).value = value
    }

    override fun getProperty(name: String?): OverrideProperty<Any?> {
        return if (propertyMap.containsKey(name)) propertyMap.get(name)!! else {
            // The wrapper shares overrideDefaults and wraps the defaults' own property for the
            // name, so writes made with the flag off land in the defaults.
            val property = createProperty(name, overrideDefaults, defaults.getProperty(name))
            registerPropertyListener(name, property)
            propertyMap.put(name, property)
            property
        }
    }

    protected fun registerPropertyListener(name: String?, property: MutableProperty<Any?>) {
        property.addPropertyListener(object : PropertyListener<Any?> {
            override fun propertyChanged(event: PropertyEvent<Any?>) {
                // Re-wraps the event with the same old and new values and tags it with the name.
                this@OverrideProperties.notifyPropertyChanged(name, PropertyEvent<Any?>(event.oldValue, event.newValue)
                )
            }
        })
    }

    /**
     * Subclasses can return a different OverrideProperty here; the name is passed in but unused by
     * this version.
     */
    protected open fun createProperty(
        name: String?,
        overrideDefaults: MutableProperty<Boolean>,
        defaultProperty: MutableProperty<Any?>
    ): OverrideProperty<Any?> {
        return OverrideProperty(overrideDefaults, defaultProperty)
    }

    /**
     * Reset all override properties
     */
    fun reset() {
        // Only names already fetched through getProperty are in the map, so other names have
        // nothing to reset.
        for (overrideProperty in propertyMap.values) overrideProperty?.reset()
    }

    private inner class NamedPropertyListener private constructor(private val name: String?) : PropertyListener<Any?> {
        override fun propertyChanged(event: PropertyEvent<Any?>) {
            this@OverrideProperties.notifyPropertyChanged(name, event)
        }
    }

    companion object {
        var PROPERTY_OVERRIDE_DEFAULTS: String? = "overrideDefaults"
    }
}
