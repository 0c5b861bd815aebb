package cart

// The cart line's unit of measure is ui.cart.ProductsMeasurementUI; ProductCart names it here.
typealias AppModule = ui.cart.ProductsMeasurementUI
