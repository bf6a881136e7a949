/*
 * Shows either a default property's value or a lazily made override, chosen by a shared Boolean
 * flag. Listeners on the flag, the default and the override raise this property's own events only
 * when the visible value changes. The override is made on the first getOverrideProperty call, or
 * on the first write while the flag is on, starting at the default's current value; reset throws
 * it away.
 */
package com.daltevex.common.properties

open class OverrideProperty<T : Any?>(
    private val overrideDefaults: MutableProperty<Boolean>,
    protected open val defaultProperty: MutableProperty<T>
) : AbstractMutableProperty<T>() {
    private var overridePropertyField: MutableProperty<T>? = null

    // forwards changes of the override property while overriding is active
    val overridePropertyListener: PropertyListener<T> = object : PropertyListener<T> {
        override fun propertyChanged(event: PropertyEvent<T>) {
            // While the flag is off the override is hidden, so its changes stay silent.
            if (overrideDefaults.value) {
                this@OverrideProperty.notifyPropertyChanged(event)
            }
        }
    }

    init {
        // switching between default and override value changes the visible value
        overrideDefaults.addPropertyListener(object : PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                // Without an override both flag states show the default, so toggling changes
                // nothing visible. Example: default "a", override "b"; turning the flag on emits
                // a→b, turning it off emits b→a, and identical references emit nothing.
                if (overridePropertyField != null) {
                    val defaultValue: T = defaultProperty.value
                    val overrideValue: T = overridePropertyField!!.value
                    if (defaultValue !== overrideValue) {
                        if (event.newValue) {
                            this@OverrideProperty.notifyPropertyChanged(PropertyEvent(defaultValue, overrideValue))
                        } else {
                            this@OverrideProperty.notifyPropertyChanged(PropertyEvent(overrideValue, defaultValue))
                        }
                    }
                }
            }
        })
        // forwards changes of the default property while it is the visible one
        defaultProperty.addPropertyListener(object : PropertyListener<T> {
            override fun propertyChanged(event: PropertyEvent<T>) {
                // The default is the visible value when the flag is off or no override exists.
                if (!overrideDefaults.value || overridePropertyField == null) {
                    this@OverrideProperty.notifyPropertyChanged(event)
                }
            }
        })
    }

    fun getOverrideProperty(): MutableProperty<T>? {
        if (overridePropertyField == null) {
            overridePropertyField = createOverrideProperty()
        }
        return overridePropertyField
    }

    protected open fun createOverrideProperty(): MutableProperty<T> {
        // Starting from the default's value means creating the override does not change what is
        // visible; subclasses supplying another property should pass it through addProperty so its
        // events are forwarded.
        val property: MutableProperty<T> = SimpleProperty.newInstance<T>(defaultProperty.value)
        return addProperty(property)
    }

    protected fun addProperty(property: MutableProperty<T>): MutableProperty<T> {
        property.addPropertyListener(overridePropertyListener)
        return property
    }

    protected fun removeProperty(property: MutableProperty<T>) {
        property.removePropertyListener(overridePropertyListener)
    }

    override var value: T
        get() {
            return if (overrideDefaults.value && overridePropertyField != null) {
                overridePropertyField!!.value
            } else defaultProperty.value
        }
        set(value) {
            // Example: flag on, no override, default 3; setting 7 creates an override at 3 and
            // writes 7 into it, leaving the default at 3.
            if (overrideDefaults.value) {
                getOverrideProperty()!!.value = value
            } else {
                defaultProperty.value = value
            }
        }

    val overrideValue: T?
        get() = if (overrideDefaults.value && overridePropertyField != null) {
            overridePropertyField!!.value
        } else null

    fun reset() {
        // With the flag on, the visible value falls back to the default, so an old→new event is
        // raised when they differ.
        if (overrideDefaults.value && overridePropertyField != null) {
            val oldValue: T = overridePropertyField!!.value
            val newValue: T = defaultProperty.value
            removeProperty(overridePropertyField!!)
            overridePropertyField = null
            if (oldValue !== newValue) notifyPropertyChanged(PropertyEvent<T>(oldValue, newValue))
        }
        // With the flag off the override is hidden, so it is detached and dropped with no event.
        if (overridePropertyField != null) removeProperty(overridePropertyField!!)
        overridePropertyField = null
    }
}
