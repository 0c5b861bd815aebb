package result

/**
 * Shared by HttpError and NetworkError (as ErrorInfo).
 */
data class ResponseErrorParams(
    val code: Int,
    val url: String?,
    val errorBody: String?,
)

typealias ErrorInfo = ResponseErrorParams
