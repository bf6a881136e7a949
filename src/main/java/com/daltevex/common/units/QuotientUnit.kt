/*
 * Divides two units: names and symbols join with a slash, and the ratios divide.
 */
package com.daltevex.common.units

class QuotientUnit<A: Unit, B:Unit>(a: A, b: B): Unit("${a.name}/${b.name}", "${a.symbol}/${b.symbol}", a.ratio / b.ratio)
