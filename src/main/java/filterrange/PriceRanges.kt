package filterrange

// The range types live in app.filter4; this package's importers name them here.
typealias PriceRangeData = app.filter4.PriceRangeData
typealias PriceRangeFloatData = app.filter4.FloatRange
