/*
 * Contract: first ask whether measurables are supported, then write their constraints into State.
 */
package app.ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.State

interface ConstraintApplier {
    fun canHandle(measurables: List<Measurable>): Boolean
    fun applyTo(state: State, measurables: List<Measurable>)
}
