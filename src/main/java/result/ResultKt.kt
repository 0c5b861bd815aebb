/*
 * Maps ApiResult to Result2. Only a Success carrying a non-null value stays Success; a null value,
 * Empty and every failure become an Error with no extras.
 */
package result

fun <T> ApiResult<T>.toResult(): Result2<T> {
    return when (this) {
        is ApiResult.Success -> this.value?.let { Result2.Success(it) } ?: Result2.Error()
        ApiResult.Failure.Canceled -> Result2.Error()
        is ApiResult.Failure.HttpError -> Result2.Error()
        is ApiResult.Failure.NetworkError -> Result2.Error()
        is ApiResult.Failure.UnknownError -> Result2.Error()
        is ApiResult.Empty -> Result2.Error()
    }
}
