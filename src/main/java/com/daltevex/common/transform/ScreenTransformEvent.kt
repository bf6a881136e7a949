/*
 * ScreenTransformEvent is a memberless class, passed to ScreenTransformListener.transformChanged
 * without carrying any data.
 */
package com.daltevex.common.transform

class ScreenTransformEvent
