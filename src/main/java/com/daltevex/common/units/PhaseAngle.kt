/*
 * Repeats Angle's degree and radian units as PhaseAngle instances, so Quantity equality keeps
 * phase angles apart from plain angles.
 */
package com.daltevex.common.units

import kotlin.math.PI

/**
 * Unit of plane angle.
 */
class PhaseAngle(name: String, symbol: String, ratio: Double) : Angle(name, symbol, ratio) {

    companion object Factory {
        val Degree = PhaseAngle("Degree", "°", 1.0)
        val Radian = PhaseAngle("Radian", "rad", 180 / PI)
    }

}
