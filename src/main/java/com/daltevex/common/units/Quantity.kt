/*
 * Pairs an amount with a unit and does arithmetic by converting through base units: into scales to
 * the base with the source ratio, then back with the target ratio. Adding, subtracting and
 * comparing first convert the other quantity into this one's unit. Equality and hashing work on
 * base amounts.
 */
package com.daltevex.common.units

import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * A quantity with a unit
 */
class Quantity<T: Unit> (val amount: Double, val unit: T): Comparable<Quantity<T>> {

    /**
     * Tolerance, in base units, under which equals treats two amounts as the same.
     */
    val EPSILON = 1e-10

    /**
     * Example: 2 km into Meter gives 2 × 1000 = 2000 in the base unit, then 2000 / 1.0 = 2000 m.
     */
    fun <A: T> into(unit: A): Quantity<A> {
        return Quantity(unit.convertFromBaseUnit(this.unit.convertToBaseUnit(amount)), unit)
    }

    operator fun plus(quantity: Quantity<T>): Quantity<T> {
        val other: Quantity<T> = quantity.into(this.unit)
        return Quantity(this.amount + other.amount, unit)
    }

    operator fun minus(quantity: Quantity<T>): Quantity<T> {
        val other: Quantity<T> = quantity.into(this.unit)
        return Quantity(this.amount - other.amount, unit)
    }

    /**
     * Returns a plain ratio of base amounts, so 1 km / 500 m gives 2.0.
     */
    operator fun div(other: Quantity<T>): Double {
        return this.unit.convertToBaseUnit(amount) / other.unit.convertToBaseUnit(other.amount)
    }

    operator infix fun <R: Unit> div(quantity: Quantity<R>): Quantity<QuotientUnit<T, R>> {
        return Quantity(this.amount / quantity.amount, this.unit / quantity.unit)
    }

    /**
     * Multiplies the raw amounts; the product unit's ratio is the product of both ratios, so base
     * conversion still holds.
     */
    operator infix fun <R: Unit> times(quantity: Quantity<R>): Quantity<ProductUnit<T, R>> {
        return Quantity(this.amount * quantity.amount, this.unit * quantity.unit)
    }

    operator infix fun times(other: Number): Quantity<T> {
        return Quantity(this.amount * other.toDouble(), this.unit)
    }

    operator infix fun div(other: Number): Quantity<T> {
        return Quantity(this.amount / other.toDouble(), unit)
    }

    override fun compareTo(other: Quantity<T>): Int {
        val converted: Quantity<T> = into(other.unit)
        return converted.amount.compareTo(other.amount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Quantity<*>) return false

        if (other.unit::class != unit::class) return false

        return abs(unit.convertToBaseUnit(amount) - other.unit.convertToBaseUnit(other.amount)) < EPSILON
    }

    override fun hashCode(): Int {
        // Hashes the base-unit amount in steps of EPSILON, as equals compares it.
        val amount = unit.convertToBaseUnit(amount)
        return (amount / EPSILON).roundToLong().hashCode()
    }

    override fun toString(): String {
        return "$amount ${unit.symbol}"
    }
}
