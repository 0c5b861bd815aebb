package app.products.search

// A product found by the search, as its card shows it, is a ProductSearchUI.
typealias ProductSearchItem = ProductSearchUI
