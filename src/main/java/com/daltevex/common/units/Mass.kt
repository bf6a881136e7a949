/*
 * Defines mass units with the gram as the base, so 1 t is 1000000 g or 1000 kg.
 */
package com.daltevex.common.units

open class Mass(name: String, symbol: String, ratio: Double) : Unit(name, symbol, ratio) {

    companion object {
        val Gram: Mass = Mass("Gram", "g", 1.0)
        val Kilogram: Mass = Mass("Kilogram", "kg", 1000.0)
        val Tonne: Mass = Mass("Tonne", "t", 1000000.0)
    }
}
