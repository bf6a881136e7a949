/*
 * Holds one value and fires a PropertyEvent when an assignment changes it by equals.
 */
package com.daltevex.common.properties

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.properties.Delegates

@StabilityInferred(parameters = 0) class SimpleProperty<T:Any?>(value: T) : AbstractMutableProperty<T>(),
    MutableProperty<T> {
    /**
     * The observer runs after the value is stored, so setting 3 while it holds 3 sends nothing.
     */
    override var value: T by Delegates.observable(value) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyPropertyChanged(PropertyEvent(oldValue, newValue))
        }
    }

    override fun toString(): String {
        return "SimpleProperty{value=" + value + '}'
    }

    companion object {
        fun <T:Any?> newInstance(value: T): SimpleProperty<T> {
            return SimpleProperty<T>(value)
        }
    }
}
