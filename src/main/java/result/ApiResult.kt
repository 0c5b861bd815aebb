package result

sealed class ApiResult<out T> {
    /**
     * code is nullable, so a Success can exist without a status code.
     */
    data class Success<T>(val data: T, val code: Int? = null) : ApiResult<T>() {
        val value: T get() = data

        /** What the answer carries beside its data. */
        var extra: Map<String, String> = emptyMap()
            private set

        constructor(value: T, extra: Map<String, String>) : this(value) { this.extra = extra }

        /** The same answer carrying other data (what its caller made of it). */
        fun <R> httpSuccess(data: R): ApiResult<R> = Success(data, code).also { it.extra = extra }
    }
    sealed class Failure : ApiResult<Nothing>() {
        data class HttpError(
            val message: String?,
            val errorInfo: ErrorInfo,
        ) : Failure() {
            val code: Int get() = errorInfo.code

            constructor(code: Int, message: String?) : this(message, ErrorInfo(code, null, null))

            /** This failure as the answer of any call (it carries no data). */
            fun httpFailure(): ApiResult<Nothing> = this
        }
        data class NetworkError(
            val error: ApiErrorBody?,
            val errorInfo: ErrorInfo,
            val field: String = ""
        ) : Failure() {
            val cause: ApiErrorBody? get() = error
            val message: String? get() = errorInfo.errorBody
            var extra: Map<String, String> = emptyMap()
                private set

            constructor(cause: ApiErrorBody?, message: String?, extra: Map<String, String>) : this(cause, ErrorInfo(0, null, message)) { this.extra = extra }
            /** This failure as the answer of any call (it carries no data). */
            fun networkFailure(): ApiResult<Nothing> = this
        }
        data class UnknownError(
            val message: String? = null
        ) : Failure() {
            val cause: String? get() = message
            /** This failure as the answer of any call (it carries no data). */
            fun unknownFailure(): ApiResult<Nothing> = this
        }
        data object Canceled : Failure()
    }
    /**
     * A result carrying neither data nor a failure.
     */
    data object Empty : ApiResult<Nothing>()
}
