/*
 * Adds Idle, Initial and Loading states to a request outcome; Error wraps an ApiResult.Failure,
 * and Success may hold null data.
 */
package result

sealed class ApiResult2<out T> {
    object Empty : ApiResult2<Nothing>()
    data class Success<T>(
        val data: T? = null
    ) : ApiResult2<T>()
    data class Error(
        val error: ApiResult.Failure
    ) :ApiResult2<Nothing>()
    object Idle : ApiResult2<Nothing>()
    object Initial : ApiResult2<Nothing>()
    object Loading : ApiResult2<Nothing>()
}
