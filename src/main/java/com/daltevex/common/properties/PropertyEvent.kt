package com.daltevex.common.properties

/**
 * A property change event.
 *
 * @param <T> type of the property's value
 */
data class PropertyEvent<T>(val oldValue: T, val newValue: T) {
    /**
     * Only the text form changes; equality still compares both values, as for any data class.
     */
    override fun toString(): String {
        return "PropertyEvent{oldValue=$oldValue, newValue=$newValue}"
    }
}
