package result

sealed class ApiResult<out T> {
    /**
     * code is nullable, so a Success can exist without a status code.
     */
    data class Success<T>(val data: T, val code: Int? = null) : ApiResult<T>() {
        val value: T get() = data
    }
    sealed class Failure : ApiResult<Nothing>() {
        data class HttpError(
            val message: String?,
            val errorInfo: ErrorInfo,
        ) : Failure() {
            val code: Int get() = errorInfo.code
        }
        data class NetworkError(
            val error: ApiErrorBody?,
            val errorInfo: ErrorInfo,
            val field: String = ""
        ) : Failure()
        data class UnknownError(
            val message: String? = null
        ) : Failure()
        data object Canceled : Failure()
    }
    /**
     * A result carrying neither data nor a failure.
     */
    data object Empty : ApiResult<Nothing>()
}
