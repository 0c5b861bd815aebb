/*
 * Turns a failed ApiResult into one user-facing message and passes it to the callback; Success and
 * Empty never invoke it.
 */
package kz.lanvotia.mobile.api

import result.ApiResult

fun <T> ApiResult<T>.forwardErrorMessage(action: (String) -> Unit) {
    when (this) {
        is ApiResult.Success -> Unit
        is ApiResult.Failure.HttpError -> {
            val _error = errorInfo.url
            if (_error.isNullOrBlank()) action("Что-то пошло не так...")
            else {
                var error = _error
                error = error.replace("lanvotia.kz/", "")
                    .replace("https://", "")
                    .replace("https://", "")
                    .replace("tapi.", "")
                    .replace("bapi.", "")
                    .replace("api.", "")
                    .replace("sso.", "")
                    .replace("sso/", "")
                    .trim()
                // Drop a trailing slash left after stripping the host parts
                if (error.isNotEmpty() && error[error.length - 1] == '/') {
                    error = error.substring(startIndex = 0, endIndex = error.length - 1)
                }
                // The HTTP status code plus the stripped path select the localized text.
                action(ApiErrors.ErrorTexts.localizeError(errorInfo.code, error, null))
            }
        }
        is ApiResult.Failure.UnknownError -> {
            action("Что-то пошло не так...")
        }
        ApiResult.Failure.Canceled -> {
            action("Ошибка при выполнении соединения.")
        }
        is ApiResult.Failure.NetworkError -> {
            action("Что-то пошло не так...")
        }
        is ApiResult.Empty -> {}
    }
}
