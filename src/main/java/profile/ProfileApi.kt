package profile

typealias ProfileApi = api.ProfileApi
