/*
 * Holds a unit's name, symbol and ratio to its base unit; converting multiplies by the ratio into
 * the base and divides by it on the way back.
 */
package com.daltevex.common.units

/**
 * Abstract class for units.
 */
abstract class Unit(val name: String,
                    val symbol: String,
                    val ratio: Double) {

    fun convertToBaseUnit(amount: Double): Double {
        return amount * ratio
    }

    fun convertFromBaseUnit(amount: Double): Double {
        return amount / ratio
    }

    override fun toString(): String {
        return symbol
    }
}
