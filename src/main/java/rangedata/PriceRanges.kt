package rangedata

// The range types live in app.filter4; this package's importers name them here.
typealias PriceRangeData = app.filter4.PriceRangeData
typealias DecimalRangeData = app.filter4.FloatRange
