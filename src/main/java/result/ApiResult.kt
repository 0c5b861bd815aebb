package result

sealed class ApiResult<out T> {
    /**
     * code is nullable, so a Success can exist without a status code.
     */
    data class Success<T>(val data: T, val code: Int?) : ApiResult<T>()
    sealed class Failure : ApiResult<Nothing>() {
        data class ResponseError(
            val message: String?,
            val params: ResponseErrorParams,
        ) : Failure()
        data class ResponseErrorNew(
            val message: ApiErrorBody?,
            val params: ResponseErrorParams,
            val field: String = ""
        ) : Failure()
        data class UnknownError(
            val message: String? = null
        ) : Failure()
        data object ConnectionError : Failure()
    }
    /**
     * A result carrying neither data nor a failure.
     */
    data object Empty : ApiResult<Nothing>()
}
