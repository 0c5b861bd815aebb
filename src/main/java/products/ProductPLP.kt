package products

/** The product card's model, under the name the large Airba card imports. */
typealias ProductPLP = app.ui.components.ProductPLP
