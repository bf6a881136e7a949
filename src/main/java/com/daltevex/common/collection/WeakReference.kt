package com.daltevex.common.collection

/**
 * Holds its referent weakly; get() returns null once the referent has been collected.
 */
class WeakReference<T>(referent: T) {
    private val reference = java.lang.ref.WeakReference(referent)

    fun get(): T? = reference.get()
}
