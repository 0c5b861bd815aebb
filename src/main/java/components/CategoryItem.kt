package components

/** A product card of the main page's lists: the page's wish-list updaters name ProductPLP so. */
typealias CategoryItem = app.ui.components.ProductPLP
