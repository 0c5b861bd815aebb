package model

// The catalogue's pages live in package catalog; this package's importers name them here.
typealias CatalogPage = catalog.CatalogPage
typealias ExtraSubCategory = catalog.ExtraSubCategory
typealias MenuCategory = menu.MenuCategory
