package product

typealias ProductApi = api.ProductApi
