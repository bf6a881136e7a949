/*
 * Defines current units with the ampere as the base, each ratio giving amperes per one unit.
 */
package com.daltevex.common.units

open class Current(name: String, symbol: String, ratio: Double) : Unit(name, symbol, ratio) {

    companion object Factory {
        val Ampere: Current = Current("Ampere", "A", 1.0)
        val Statampere: Current = Current("Statampere", "statA", 3.335641e-10)
    }

}
