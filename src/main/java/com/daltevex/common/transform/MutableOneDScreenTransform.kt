/*
 * Extends OneDScreenTransform so callers can change its world interval, screen size and screen
 * margins.
 */
package com.daltevex.common.transform

import com.daltevex.common.interval.BoundedInterval

interface MutableOneDScreenTransform : OneDScreenTransform {
    fun setWorldInterval(world: BoundedInterval)

    override var screenSize: Int

    fun setScreenMargins(screenOffset: Int)
}
