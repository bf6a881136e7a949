/*
 * Mutable filter base; disabling an active filter clears it first, while isEnabled is still true,
 * so listeners receive the unfiltering event.
 */
package com.daltevex.common.filter

abstract class AbstractMutableFilter<E> : AbstractFilter<E>(), MutableFilter<E> {

    override var isEnabled: Boolean = true
        set(enabled) {
            if (!enabled && isActive) {
                clearFilter()
            }
            super.isEnabled = enabled
            field = enabled
        }
}
