package app.ui.layout

import measure.MeasurableElement

/**
 * canHandle reports support for a measurables list, and applyTo writes constraints into state.
 */
interface ConstraintApplier {
    fun canHandle(measurables: List<MeasurableElement>): Boolean
    fun applyTo(state: LayoutState, measurables: List<MeasurableElement>)
}
