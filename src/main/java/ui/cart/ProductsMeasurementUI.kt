package ui.cart

/** A cart line's unit of measure: the step it is sold by (total), the price per unit and the unit's name. */
data class ProductsMeasurementUI(
    val total: Double,
    val price: String,
    val measurement: String,
)
