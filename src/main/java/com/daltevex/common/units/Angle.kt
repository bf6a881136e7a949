/*
 * Defines angle units with degrees as the base, so Radian's ratio 180/PI turns 1 rad into about
 * 57.3°.
 */
package com.daltevex.common.units

import kotlin.math.PI

/**
 * Unit of plane angle.
 */
open class Angle(name: String, symbol: String, ratio: Double) : Unit(name, symbol, ratio) {

    companion object Factory {
        val Degree = Angle("Degree", "°", 1.0)
        val Radian = Angle("Radian", "rad", 180 / PI)
    }

}
