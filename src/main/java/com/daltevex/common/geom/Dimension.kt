/*
 * Holds an integer width and height and exposes them as Double values through Dimension2D.
 */
package com.daltevex.common.geom

class Dimension(val iwidth: Int, val iheight: Int) :Dimension2D {
  constructor(): this(0, 0)
  override val width: Double get() = iwidth.toDouble()
  override val height: Double get() = iheight.toDouble()

  override fun toString(): String {
    return "Dimension.Integer{" +
            "width=" + width +
            ", height=" + height +
            '}'
  }
}
