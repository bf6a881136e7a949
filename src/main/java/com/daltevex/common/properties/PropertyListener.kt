/*
 * @UnsafeVariance lets the in-projected T appear as the type argument of PropertyEvent, which the
 * variance check would otherwise reject.
 */
package com.daltevex.common.properties

/**
 * Listens to the changes of a property. Contravariant, so a listener of Any? values can listen to
 * a property of any type.
 */
interface PropertyListener<in T> {
    fun propertyChanged(event: PropertyEvent<@UnsafeVariance T>)
}
