package resultmapper

import result.ApiResult

/** The same outcome without its data: a success becomes Success(Unit), anything else passes as is. */
fun <T> ApiResult<T>.mapToUnit(): ApiResult<Unit> = when (this) {
    is ApiResult.Success -> ApiResult.Success(Unit, code)
    is ApiResult.Failure -> this
    ApiResult.Empty -> ApiResult.Empty
}
