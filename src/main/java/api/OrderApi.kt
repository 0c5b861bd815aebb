package api

// The catalogue and menu endpoints are network2.OrderApi; this package's importers name it here.
typealias OrderApi = network2.OrderApi
