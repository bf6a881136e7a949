/*
 * Defines distance units with the metre as the base; each ratio is metres per unit, so 3 km
 * converts to 3000 m and then to 300000 cm.
 */
package com.daltevex.common.units

open class Distance(name: String, symbol: String, ratio: Double) : Unit(name, symbol, ratio) {

    companion object {
        val Mile: Distance = Distance("Mile", "mi", 1609.34)
        val Kilometer: Distance = Distance("Kilometer", "km", 1000.0)
        val Meter: Distance = Distance("Meter", "m", 1.0)
        val Centimeter: Distance = Distance("Centimeter", "cm", 0.01)
        val Millimeter: Distance = Distance("Millimeter", "mm", 0.001)
    }

}
