/*
 * Defines a fixed set of shared voltage units as values in the companion object, each passing its
 * name, symbol and ratio to the volt on to Unit.
 */
package com.daltevex.common.units

/**
 * Voltage units, with their ratio to the volt.
 */
open class Voltage(name: String, symbol: String, ratio: Double) : Unit(name, symbol, ratio) {
    /**
     * Each unit is created once with the companion and then shared, while the open class still
     * allows further units to be defined.
     */
    companion object Factory {
        val picovolt: Voltage = Voltage("Picovolt", "pV", 1E-12)
        val nanovolt: Voltage = Voltage("Nanovolt", "nV", 1E-9)
        val microvolt: Voltage = Voltage("Microvolt", "µV", 1E-6)
        val millivolt: Voltage = Voltage("Millivolt", "mV", 1E-3)

        /**
         * The volt is the base with ratio 1.0, so a kilovolt's ratio of 1E3 means 5 kV equals 5000
         * V.
         */
        val volt: Voltage = Voltage("Volt", "V", 1.0)

        val kilovolt: Voltage = Voltage("Kilovolt", "kV", 1E3)
        val megavolt: Voltage = Voltage("Megavolt", "MV", 1E6)
        val gigavolt: Voltage = Voltage("Gigavolt", "GV", 1E9)
        val teravolt: Voltage = Voltage("Teravolt", "TV", 1E12)
        val petavolt: Voltage = Voltage("Petavolt", "PV", 1E15)
    }
}
