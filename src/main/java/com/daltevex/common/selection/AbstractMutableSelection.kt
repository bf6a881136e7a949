/*
 * Overrides isEnabled only to pair the base getter with a setter that writes through super, which
 * satisfies MutableSelection's var.
 */
package com.daltevex.common.selection

/**
 * Base for selections that callers change; a caller may also enable and disable them.
 */
abstract class AbstractMutableSelection<E> : AbstractSelection<E>(), MutableSelection<E> {
    override var isEnabled: Boolean
        get() = super.isEnabled
        set(enabled) {
            super.isEnabled = enabled
        }
}
