/*
 * Holds one value slot per constant in a list indexed by ordinal, so each lookup and write is a
 * direct index. Slots are never removed: clear and remove write null, so size and keys stay those
 * of enums.
 */
package com.daltevex.common.collection

class EnumMap<K : Enum<K>, V : Any>(val enums: Array<K>) : MutableMap<K, V?> {
    private val available = BooleanArray(enums.size)
    private val valueList: MutableList<V?> = ArrayList(enums.size)

    override val size: Int
        get() = values.size

    override fun containsKey(key: K) = true

    override fun containsValue(value: V?) = value in values

    /**
     * The key's ordinal must fall inside enums, or the list index throws.
     */
    override fun get(key: K) = valueList[key.ordinal]

    override fun isEmpty() = values.isEmpty()

    /**
     * One entry per constant, in ordinal order; an entry's setValue writes the key's slot.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V?>>
        get() = enums.mapTo(LinkedHashSet()) { enum ->
            object : MutableMap.MutableEntry<K, V?> {
                override val key: K = enum
                override val value: V? get() = valueList[key.ordinal]
                override fun setValue(newValue: V?): V? = put(key, newValue)
            }
        }

    override val keys: MutableSet<K>
        get() = enums.toMutableSet()

    override val values get() = valueList

    override fun clear() {
        valueList.fill(null)
    }

    override fun put(key: K, value: V?): V? {
        // Returns the value the slot held before, as a map's put does.
        return valueList.set(key.ordinal, value)
    }

    override fun putAll(from: Map<out K, V?>) {
        for ((key, value) in from) put(key, value)
    }

    override fun remove(key: K): V? {
        return put(key, null)
    }

    /**
     * Fills one null per constant so the set call in put finds every index present.
     */
    init {
        for (i in enums.indices) {
            valueList.add(i, null)
        }
    }
}
