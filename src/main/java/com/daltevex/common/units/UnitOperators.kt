package com.daltevex.common.units

/**
 * Combines two units into a quotient unit, such as km/h.
 */
operator fun <A : Unit, B : Unit> A.div(other: B): QuotientUnit<A, B> = QuotientUnit(this, other)

/**
 * Combines two units into a product unit, such as kW.h.
 */
operator fun <A : Unit, B : Unit> A.times(other: B): ProductUnit<A, B> = ProductUnit(this, other)
