/*
 * Defines the single per-unit unit, whose ratio of 1.0 leaves amounts unchanged on conversion.
 */
package com.daltevex.common.units

/**
 * Per-unit (normalized) unit.
 */
open class PerUnit(name: String, symbol: String, ratio: Double) : Unit(name, symbol, ratio) {

    companion object Factory {
        val pu = PerUnit("Per-unit", "pu", 1.0)
    }

}
