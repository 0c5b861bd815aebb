package errors

typealias ApiError = result.ApiError
