package com.daltevex.common.units

/**
 * Unit of active power.
 */
class ActivePower(name: String,
                  symbol: String,
                  ratio: Double) : Power(name, symbol, ratio)
