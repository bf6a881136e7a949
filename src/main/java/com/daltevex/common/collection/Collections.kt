/*
 * Adds each vararg element to the collection and reports whether any add changed it.
 */
package com.daltevex.common.collection

object Collections {
    fun <T> addAll(c: MutableCollection<in T>?, vararg elements: T): Boolean {
        var result = false
        for (element in elements) {
            result = result or c!!.add(element)
        }
        return result
    }
}
