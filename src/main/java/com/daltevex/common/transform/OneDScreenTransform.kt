/*
 * Exposes only the pixel length of the screen side of the mapping.
 */
package com.daltevex.common.transform

/**
 * Maps one axis of world values onto screen pixels.
 */
interface OneDScreenTransform {
    val screenSize: Int
}
