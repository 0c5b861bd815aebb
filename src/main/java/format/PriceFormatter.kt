package format

// The price formatter is formatting.PriceFormatter; the promotions block imports it here.
typealias PriceFormatter = formatting.PriceFormatter
