/*
 * Declares width and height in Double; the nested Double class stores both directly.
 */
package com.daltevex.common.geom

interface Dimension2D {
  /**
   * The type is written as kotlin.Double because the nested class named Double would otherwise
   * shadow it here.
   */
  val width: kotlin.Double
  val height: kotlin.Double

  class Double(override val width: kotlin.Double,
               override val height: kotlin.Double) : Dimension2D {

    override fun toString(): String {
      return "Dimension.Double{" +
              "width=" + width +
              ", height=" + height +
              '}'
    }
  }
}
