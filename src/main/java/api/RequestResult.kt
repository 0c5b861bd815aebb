package api

/** The outcome of a request as the installment screens observe it. */
typealias RequestResult<T> = result.ApiResult2<T>
