package remote

// The untyped request outcome is app.network.api.ApiResponse; this package's importers name it here.
typealias ApiResponse = app.network.api.ApiResponse
