/*
 * Checks quantities that pair an amount with a unit. The tests cover conversion, arithmetic across
 * units of one kind, ordering, equality and hashing, and compound units built by dividing or
 * multiplying quantities.
 */
package com.daltevex.common.units

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class QuantityTest {
    @Test
    fun convertsComputesAndCompares() {
        assertEquals(1.5, Quantity(90.0, Time.Minute).into(Time.Hour).amount, 1e-12)
        // The sum keeps the left operand's unit, so 500 m counts as 0.5 km and the total is 1.5
        // km.
        val sum = Quantity(1.0, Distance.Kilometer) + Quantity(500.0, Distance.Meter)
        assertEquals(Quantity(1.5, Distance.Kilometer), sum)
        assertEquals(Distance.Kilometer, sum.unit)
        // 1 km minus 500 m equals 500 m, so equality compares quantities across units of the same
        // kind.
        assertEquals(Quantity(500.0, Distance.Meter), Quantity(1.0, Distance.Kilometer) - Quantity(500.0, Distance.Meter))
        assertEquals(Quantity(3.0, Mass.Kilogram), Quantity(1.5, Mass.Kilogram) * 2)
        // Dividing two distances gives a plain Double: 1000 m divided by 500 m is 2.
        assertEquals(2.0, Quantity(1.0, Distance.Kilometer) / Quantity(500.0, Distance.Meter), 1e-12)
        assertTrue(Quantity(1.0, Distance.Mile) > Quantity(1.0, Distance.Kilometer))
        // 2000 g and 2 kg compare as equal.
        assertEquals(0, Quantity(2000.0, Mass.Gram).compareTo(Quantity(2.0, Mass.Kilogram)))
        // Same base value but a different unit class: not equal.
        assertNotEquals(Quantity(1.0, PhaseAngle.Degree), Quantity(1.0, Angle.Degree))
        // Equal quantities share a hash code, different ones spread.
        assertEquals(Quantity(1000.0, Distance.Meter).hashCode(), Quantity(1.0, Distance.Kilometer).hashCode())
        assertNotEquals(Quantity(1.0, Distance.Meter).hashCode(), Quantity(2.0, Distance.Meter).hashCode())
    }

    @Test
    fun combinesUnits() {
        // Dividing a distance by a time builds the compound unit km/h with amount 100 / 2 = 50.
        val speed = Quantity(100.0, Distance.Kilometer) / Quantity(2.0, Time.Hour)
        assertEquals("50.0 km/h", speed.toString())
        // 50 km/h is 50000 m over 3600 s, about 13.889 m/s.
        assertEquals(13.888, speed.into(Distance.Meter / Time.Second).amount, 1e-3)
        // Multiplying builds the unit kW.h with amount 2 × 3 = 6.
        val energy = Quantity(2.0, Power.Kilowatt) * Quantity(3.0, Time.Hour)
        assertEquals("kW.h", energy.unit.symbol)
        assertEquals(6.0, energy.amount, 1e-12)
    }
}
