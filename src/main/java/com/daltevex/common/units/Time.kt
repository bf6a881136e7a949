/*
 * Defines time units with the millisecond as the base, so 1 h is 3600000 ms and converts into 60
 * min.
 */
package com.daltevex.common.units

open class Time(name: String,
                symbol: String,
                ratio: Double) : Unit(name, symbol, ratio) {

    companion object {
        val Hour: Time = Time("Hour", "h", 3600000.0)
        val Minute: Time = Time("Minute", "min", 60000.0)
        val Second: Time = Time("Second", "s", 1000.0)
        val Millisecond: Time = Time("Millisecond", "ms", 1.0)
    }
}
