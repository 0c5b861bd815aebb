package searchapi

// The search interfaces live in api.search.services; this package's importers name them here.
typealias ReesProxyApi = api.search.services.ReesProxyApi
typealias SearchApi = api.search.services.SearchApi
typealias SearchApi2 = api.search.services.SuperSearchApi
