package pricing

// The price formatter is formatting.PriceFormatter; this package's importers name it here.
typealias PriceFormatter = formatting.PriceFormatter
