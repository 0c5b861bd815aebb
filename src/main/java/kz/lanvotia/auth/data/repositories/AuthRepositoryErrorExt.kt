/*
 * Post-processes ApiResult values from auth calls by turning certain HTTP errors into NetworkError
 * values that carry localized text from StringResources. Each mapper rebuilds every other variant
 * with the same contents, so only HttpError can change. The suspend extension functions at the end
 * simply forward to these mappers, so calls can be chained on a result.
 */
package kz.lanvotia.auth.data.repositories

import network.StringResources
import resources.R
import result.ApiError
import result.ApiResult
import result.ApiResult.Empty
import result.ApiResult.Failure
import result.ApiResult.Success
import result.ErrorInfo

/**
 * Maps an HTTP error with the expected code and a "user does not exist" message
 * to a wrong phone/password error.
 */
internal suspend fun <T : Any> responseUserNotFoundError(
    result: ApiResult<T>,
    stringResources: StringResources,
    expectedCode: Int
): ApiResult<T> {
    return when (result) {
        is Success<T> -> Success(result.data, result.code)
        is Failure.HttpError -> {
            val info = result.errorInfo
            // Both checks are needed. A 404 with the same message would pass through unchanged if
            // expectedCode were 400.
            val statusMatches = info.code == expectedCode
            val msg = result.message

            when {
                // The match ignores case. For example, expectedCode 404 with info.code 404 and the
                // message "User does not exist" gives the wrong_phone_password text. A null
                // message or other text keeps the HttpError.
                statusMatches && msg?.contains("user does not exist", ignoreCase = true) == true -> {
                    val errorText = stringResources.getFormattedString(R.string.wrong_phone_password)
                    Failure.NetworkError(error = ApiError(errorText), errorInfo = info)
                }
                else -> Failure.HttpError(message = msg, errorInfo = info)
            }
        }
        is Failure.NetworkError -> Failure.NetworkError(
            error = result.error,
            errorInfo = result.errorInfo,
            field = result.field
        )
        is Failure.Canceled -> Failure.Canceled
        is Failure.UnknownError -> Failure.UnknownError(result.message)
        is Empty -> Empty
    }
}

/**
 * Maps a validation error with the expected code to a field error:
 *  - "phone" => invalid phone number format
 *  - "iin" => invalid IIN
 *  - "email" => e-mail already in use
 */
internal suspend fun <T : Any> responsePhoneInvalidFormatError(
    result: ApiResult<T>,
    stringResources: StringResources,
    expectedCode: Int
): ApiResult<T> {
    return when (result) {
        is Success<T> -> Success(result.data, result.code)
        is Failure.HttpError -> {
            val info: ErrorInfo = result.errorInfo
            val codeMatches = expectedCode == info.code
            val msg: String? = result.message

            when {
                // Only "validation" is matched without regard to case. The field checks below are
                // case-sensitive.
                codeMatches && msg != null && msg.contains("validation", ignoreCase = true) -> {
                    when {
                        // The order decides ties. A message that contains both "phone" and "email"
                        // maps to the phone field. "Validation: Phone" matches none of the checks,
                        // because the case differs, and stays an HttpError.
                        msg.contains("phone", ignoreCase = false) -> {
                            val error = stringResources.getFormattedString(R.string.auth_invalid_phone_number_format)
                            Failure.NetworkError(error = ApiError(error), errorInfo = info, field = "phone")
                        }
                        msg.contains("iin", ignoreCase = false) -> {
                            val error = stringResources.getFormattedString(R.string.iin_invalid)
                            Failure.NetworkError(error = ApiError(error), errorInfo = info, field = "iin")
                        }
                        msg.contains("email", ignoreCase = false) -> {
                            val error = stringResources.getFormattedString(R.string.email_in_use_error)
                            Failure.NetworkError(error = ApiError(error), errorInfo = info, field = "email")
                        }
                        else -> Failure.HttpError(message = msg, errorInfo = info)
                    }
                }
                else -> Failure.HttpError(message = msg, errorInfo = info)
            }
        }
        is Failure.NetworkError -> Failure.NetworkError(
            error = result.error,
            errorInfo = result.errorInfo,
            field = result.field
        )
        is Failure.Canceled -> Failure.Canceled
        is Failure.UnknownError -> Failure.UnknownError(result.message)
        is Empty -> Empty
    }
}

/**
 * Maps any 4xx HTTP error to a bad SMS code error.
 */
internal suspend fun <T : Any> responseOtpNotFoundError(
    result: ApiResult<T>,
    stringResources: StringResources
): ApiResult<T> {
    return when (result) {
        is Success<T> -> Success(result.data, result.code)
        is Failure.HttpError -> {
            val info = result.errorInfo
            // There is no expectedCode here. The status range alone decides the result.
            when (info.code) {
                in 400..499 -> {
                    val error = stringResources.getFormattedString(R.string.bad_sms_error)
                    Failure.NetworkError(error = ApiError(error), errorInfo = info)
                }
                else -> Failure.HttpError(message = result.message, errorInfo = info)
            }
        }
        is Failure.NetworkError -> Failure.NetworkError(
            error = result.error,
            errorInfo = result.errorInfo,
            field = result.field
        )
        is Failure.Canceled -> Failure.Canceled
        is Failure.UnknownError -> Failure.UnknownError(result.message)
        is Empty -> Empty
    }
}

/**
 * Forwards to the same mapper as mapValidationError. The two differ only in name and visibility.
 */
internal suspend fun <T : Any> ApiResult<T>.invalidPhone(languageResources: StringResources, errorStatusCode: Int) =
    responsePhoneInvalidFormatError(this, languageResources, errorStatusCode)

internal suspend fun <T : Any> ApiResult<T>.userNotFound(languageResources: StringResources, errorStatusCode: Int) =
    responseUserNotFoundError(this, languageResources, errorStatusCode)

internal suspend fun <T : Any> ApiResult<T>.otpNotFound(languageResources: StringResources) =
    responseOtpNotFoundError(this, languageResources)

/**
 * This is the public entry point to the validation mapping, while the other wrappers are
 * module-internal.
 */
suspend fun <T : Any> ApiResult<T>.mapValidationError(stringResources: StringResources, expectedCode: Int) =
    responsePhoneInvalidFormatError(this, stringResources, expectedCode)
