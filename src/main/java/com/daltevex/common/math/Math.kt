package com.daltevex.common.math

/**
 * True when this value is not a number.
 */
fun Double.isNaN(): Boolean = this != this
