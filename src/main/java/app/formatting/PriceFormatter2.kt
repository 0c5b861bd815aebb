package app.formatting

// The price formatter is formatting.PriceFormatter; this package's importers name it PriceFormatter2.
typealias PriceFormatter2 = formatting.PriceFormatter
