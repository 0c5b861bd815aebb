package app.ui.components

/** A product card of a list: the list screens name ProductPLP so. */
typealias ProductPlpItem = ProductPLP
