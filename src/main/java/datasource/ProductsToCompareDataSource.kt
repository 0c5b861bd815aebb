package datasource

// The compare list's data source stands under its own name in compare.
typealias ProductsToCompareDataSource = compare.ProductsToCompareDataSource
