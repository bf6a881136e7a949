/*
 * Combines two units by joining names and symbols with dots and multiplying their ratios.
 */
package com.daltevex.common.units

class ProductUnit<A: Unit, B:Unit>(a: A, b: B): Unit("${a.name}.${b.name}", "${a.symbol}.${b.symbol}", a.ratio * b.ratio)
