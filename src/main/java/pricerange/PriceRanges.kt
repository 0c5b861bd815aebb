package pricerange

// The range types live in app.filter4; this package's importers name them here.
typealias PriceRange = app.filter4.PriceRange2
typealias PriceRangeData = app.filter4.PriceRangeData
