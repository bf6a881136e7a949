/*
 * Defines apparent power units with the volt-ampere as the base unit; each ratio gives the
 * volt-amperes in one unit, so 2 MVA converts to 2000000 VA.
 */
package com.daltevex.common.units

/**
 * Unit of apparent power.
 */
open class ApparentPower(name: String,
                         symbol: String,
                         ratio: Double) : Unit(name, symbol, ratio) {

    companion object Factory {
        val VoltAmpere = ApparentPower("Volt-ampere", "VA", 1.0)
        val KilovoltAmpere = ApparentPower("Kilovolt-ampere", "kVA", 1000.0)
        val MegavoltAmpere = ApparentPower("Megavolt-ampere", "MVA", 1000000.0)
    }
}
