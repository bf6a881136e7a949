/*
 * Narrows Property so that value can be assigned as well as read.
 */
package com.daltevex.common.properties

/**
 * A property whose value can be written.
 *
 * @param <T> type of the property's value
 */
interface MutableProperty<T> : Property<T> {
    override var value: T
}
