package com.daltevex.common.collection

/**
 * A simple holder for a referent.
 */
class WeakReference<T>(val referent: T) {
    fun get(): T = referent
}
