/*
 * Defines power units with the watt as the base; each ratio is watts per one unit, from picowatt
 * to petawatt in steps of 1000, so 1.5 kW converts to 1500 W.
 */
package com.daltevex.common.units

open class Power(name: String,
                 symbol: String,
                 ratio: Double) : Unit(name, symbol, ratio) {

    companion object Factory {
        val Picowatt: Power = Power("Picowatt", "pW", 0.000000000001)
        val Nanowatt: Power = Power("Nanowatt", "nW", 0.000000001)
        val Microwatt: Power = Power("Microwatt", "\u00B5W", 0.000001)
        val Milliwatt: Power = Power("Milliwatt", "mW", 0.001)
        val Watt: Power = Power("Watt", "W", 1.0)
        val Kilowatt: Power = Power("Kilowatt", "kW", 1000.0)
        val Megawatt: Power = Power("Megawatt", "MW", 1000000.0)
        val Gigawatt: Power = Power("Gigawatt", "GW", 1000000000.0)
        val Terawatt: Power = Power("Terawatt", "TW", 1000000000000.0)
        val Petawatt: Power = Power("Petawatt", "PW", 1000000000000000.0)
        /**
         * Metric horsepower converts at 735.49875 W per unit, so 2 hp(M) is 1470.9975 W.
         */
        val Horsepower: Power = Power("Metric horsepower", "hp(M)", 735.49875)
    }

}
