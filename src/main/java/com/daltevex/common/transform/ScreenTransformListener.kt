package com.daltevex.common.transform

/**
 * Notified whenever an observed screen transform changes.
 */
interface ScreenTransformListener {
    /**
     * Indicates that the specified screen transform has changed.
     * @param event Screen transform event.
     */
    fun transformChanged(event: ScreenTransformEvent)
}
