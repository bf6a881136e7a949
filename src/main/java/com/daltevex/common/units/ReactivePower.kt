/*
 * Defines reactive power units with the volt-ampere reactive as the base; each ratio is var per
 * one unit, so 5 Mvar converts to 5000000 var and then to 5000 kvar.
 */
package com.daltevex.common.units

/**
 * Unit of reactive power.
 */
open class ReactivePower(name: String,
                         symbol: String,
                         ratio: Double) : Unit(name, symbol, ratio) {

    companion object Factory {
        val VoltAmpereReactive = ReactivePower("Volt-ampere reactive", "var", 1.0)
        val KilovoltAmpereReactive = ReactivePower("Kilovolt-ampere reactive", "kvar", 1000.0)
        val MegavoltAmpereReactive = ReactivePower("Megavolt-ampere reactive", "Mvar", 1000000.0)
    }
}
