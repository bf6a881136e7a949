/*
 * Read-only set of keys, with a size, iteration, a nullable array form and a membership test.
 */
package com.daltevex.common.index

/**
 * A set of keys, handed in by the library's caller.
 */
interface Index<K> {
  val size: Int

  fun keys(): Iterable<K>

  fun keysArray(): Array<Any?>?

  fun contains(key: K): Boolean
}
