/*
 * Orders values of any type: nulls come first, same-class Comparables use compareTo, numbers of
 * different classes compare by double value, and everything else falls back to toString order.
 */
package com.daltevex.common.collection

class UniversalComparator : Comparator<Any?> {

    fun compare(number1: Number, number2: Number): Int {
        return if (number2::class == number1::class &&
                number1 is Comparable<*>) {
            @Suppress("UNCHECKED_CAST")
            (number1 as Comparable<Any>).compareTo(number2)
        } else if (number1.toDouble() < number2.toDouble()) {
            -1
        } else if (number1.toDouble() > number2.toDouble()) {
            1
        } else {
            0
        }
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return if (o1 == null || o2 == null) {
            // Null sorts before any non-null value; two nulls are equal.
            if (o1 != null) +1 else if (o2 != null) -1 else 0
        } else if (o2::class == o1::class) {
            if (o1 is Comparable<*> && o2 is Comparable<*>) {
                @Suppress("UNCHECKED_CAST")
                (o1 as Comparable<Any>).compareTo(o2)
            } else {
                o1.toString().compareTo(o2.toString())
            }
        } else {
            if (o2 is Number && o1 is Number) {
                // Smart casts pick the Number overload, e.g. Int 1 vs Double 1.5 gives -1 via 1.0
                // < 1.5.
                compare(o1, o2)
            } else {
                o1.toString().compareTo(o2.toString())
            }
        }
    }
}
