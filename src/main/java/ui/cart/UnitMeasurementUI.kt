/*
 * Holds per-price text, a measurement label and a numeric Double step.
 */
package ui.cart

data class UnitMeasurementUI(
    val perPrice: String,
    val measurement: String,
    val step: Double,
)
