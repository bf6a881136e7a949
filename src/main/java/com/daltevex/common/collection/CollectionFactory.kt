/*
 * Hands out empty mutable collections typed as interfaces; each call builds a new instance, and
 * concurrentLinkedHashSet returns this package's ordered concurrent set.
 */
package com.daltevex.common.collection

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object CollectionFactory {
    fun <T> copyOnWriteArrayList(): MutableList<T> = CopyOnWriteArrayList()

    fun <K, V> concurrentHashMap(): MutableMap<K, V> = ConcurrentHashMap()

    fun <T> linkedHashSet(): MutableSet<T> = LinkedHashSet()

    fun <T> concurrentLinkedHashSet(): MutableSet<T> = ConcurrentLinkedHashSet()

}
