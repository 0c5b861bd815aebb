/*
 * Converts an ApiResult so that an HTTP failure with the given error code and a message containing
 * "invalid phone number format" (any case) becomes a NetworkError with a localized wrong-format
 * text. Every other variant is rebuilt with the same contents.
 */
package kz.lanvotia.data.repositories

import network.StringResources
import resources.R
import result.ApiError
import result.ApiResult

suspend fun <T> ApiResult<T>.responseUserNotFoundError(
    handler: StringResources,
    errorCode: Int
): ApiResult<T> {
    return when (this) {
        is ApiResult.Success -> ApiResult.Success(value, code)
        is ApiResult.Failure.HttpError -> {
            val isNotValidPhone =
                message?.contains("invalid phone number format", ignoreCase = true) ?: false
            // Both conditions must hold. A matching code with another message, or the phone
            // message under another code, stays an HttpError. The converted failure keeps the
            // original errorInfo.
            if (errorCode == errorInfo.code && isNotValidPhone) {
                ApiResult.Failure.NetworkError(
                    ApiError(
                        handler.getString(R.string.wrong_format_phone_number).orEmpty()
                    ),
                    errorInfo
                )
            } else ApiResult.Failure.HttpError(message, errorInfo)
        }

        is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
            error,
            errorInfo,
            field
        )

        ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
        is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(message)
        ApiResult.Empty -> ApiResult.Empty
    }

}
