package result

/**
 * Shared by ResponseError and ResponseErrorNew.
 */
data class ResponseErrorParams(
    val code: Int,
    val url: String?,
    val errorBody: String?,
)
