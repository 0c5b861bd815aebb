/*
 * Turns an HTTP validation failure with the expected status code into a NetworkError tagged with
 * the field name "iin" or "email" and carrying a localized message. Every other HttpError comes
 * back as a plain HttpError with the same message and info, and any other result comes back as an
 * equivalent copy.
 */
package kz.lanvotia.profile.data

import kotlin.NoWhenBranchMatchedException
import network.StringResources
import result.ApiError
import result.ApiResult

suspend fun <T> responsePhoneInvalidFormatError(
    result: ApiResult<T>,
    resources: StringResources,
    code: Int,
): ApiResult<T> {
    return if (result is ApiResult.Failure.HttpError) {
        val info = result.errorInfo
        val message = result.message

        // A different status code leaves the error as a plain HttpError, whatever the message
        // says.
        if (code != info.code) return ApiResult.Failure.HttpError(message, info)

        // Example: with code 422 and info.code 422, "Validation failed: iin" gives the iin error,
        // but "VALIDATION: IIN" does not, because the field names are matched case-sensitively
        // while "validation" is not.
        if (message != null && message.contains("validation", ignoreCase = true)) {
            when {
                // iin is tested before email, so a message naming both maps to the iin field.
                message.contains("iin", ignoreCase = false) -> {
                    // A null string resource becomes an empty error text.
                    ApiResult.Failure.NetworkError(
                        error = ApiError(resources.getString(R.string.iin_invalid).orEmpty()),
                        errorInfo = info,
                        field = "iin",
                    )
                }
                message.contains("email", ignoreCase = false) -> {
                    ApiResult.Failure.NetworkError(
                        error = ApiError(resources.getString(R.string.email_in_use_error).orEmpty()),
                        errorInfo = info,
                        field = "email",
                    )
                }
                else -> {
                    ApiResult.Failure.HttpError(message, info)
                }
            }
        } else {
            ApiResult.Failure.HttpError(message, info)
        }
    } else {
        // Non-HTTP results are rebuilt from their own fields. A subtype not listed here throws
        // NoWhenBranchMatchedException.
        when (result) {
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            }

            ApiResult.Failure.Canceled ->
                ApiResult.Failure.Canceled

            is ApiResult.Failure.UnknownError ->
                ApiResult.Failure.UnknownError(result.message)

            is ApiResult.Success ->
                ApiResult.Success(result.value, result.code)

            ApiResult.Empty ->
                ApiResult.Empty

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
