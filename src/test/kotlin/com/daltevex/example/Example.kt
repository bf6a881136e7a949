/*
 * Runnable demo that prints a duration converted to hours and a speed built from a distance and a
 * time. It then prints the selected and unselected elements of each change to a selection.
 */
package com.daltevex.example

import com.daltevex.common.selection.SelectionEvent
import com.daltevex.common.selection.SelectionListener
import com.daltevex.common.selection.SimpleSelection
import com.daltevex.common.units.Distance
import com.daltevex.common.units.Quantity
import com.daltevex.common.units.Time
import com.daltevex.common.units.div

/**
 * The library's start: converts quantities and selects elements, printing what happens.
 */
fun main() {
    // 90 minutes prints next to its value in hours, 1.5.
    val duration = Quantity(90.0, Time.Minute)
    println("$duration = ${duration.into(Time.Hour)}")

    // The imported div builds the unit Meter / Second used for the conversion.
    val speed = Quantity(100.0, Distance.Kilometer) / Quantity(2.0, Time.Hour)
    println("100 km / 2 h = $speed = ${speed.into(Distance.Meter / Time.Second)}")

    val selection = SimpleSelection<String>()
    selection.addSelectionListener(object : SelectionListener<String> {
        override fun selectionChanged(event: SelectionEvent<String>) {
            println("selected ${event.getSelected().toList()}, unselected ${event.getUnselected().toList()}")
        }
    })
    selection.setSelectedElements("a", "b")
    // Only the difference is printed: c selected and a unselected, since b stays selected.
    selection.setSelectedElements("b", "c")
    // Clearing reports b and c as unselected and nothing as selected.
    selection.clearSelection()
}
