package h00

// The screens' price formatting (formatting.PriceFormatter) under the shortened package its importers name.
typealias PriceFormatter = formatting.PriceFormatter
