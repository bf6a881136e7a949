/*
 * Copies every key from keys() into an array presized by size.
 */
package com.daltevex.common.index

abstract class AbstractIndex<K> : Index<K> {
  override fun keysArray(): Array<Any?>? {
    val list = ArrayList<Any?>(size)
    for(k in keys()) {
      list.add(k)
    }
    return list.toTypedArray()
  }
}
