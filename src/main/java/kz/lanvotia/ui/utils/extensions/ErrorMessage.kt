/*
 * Turns an ApiResult into a user-facing error string, or null when there is nothing to show. Both
 * entry points branch on the failure subtype in the same way, and HTTP errors go through
 * httpErrorMessage. The suspend variant first asks the caller for an HTTP message. Strings come
 * from the app context, so most branches yield null when no context is available.
 */
package kz.lanvotia.ui.utils.extensions

import app.ui3.getAppContext
import app.ui3.resolveText
import kz.lanvotia.mobile.R.string as ErrorStrings
import result.ApiResult

fun ApiResult<*>.parseErrorMessage(): String? {
    // Results that are not failures yield null, so callers can pass any result.
    if (this !is ApiResult.Failure) return null

    return when (this) {
        is ApiResult.Failure.HttpError -> httpErrorMessage(this)

        is ApiResult.Failure.NetworkError -> {
            // A network error without a body gives null; otherwise the body is resolved to text
            // using the app context.
            this.error?.let { body ->
                body.resolveText(getAppContext()!!)
            }
        }

        // A canceled request is shown with the connection error text.
        ApiResult.Failure.Canceled ->
            getAppContext()?.getString(ErrorStrings.error_connection)

        is ApiResult.Failure.UnknownError ->
            getAppContext()?.getString(ErrorStrings.error_unknown)
    }
}

suspend fun parseErrorMessageSuspend(failure: ApiResult.Failure, source: (suspend (ApiResult.Failure.HttpError) -> String?)?,): String? {
    if (failure !is ApiResult.Failure) return null

    return when (failure) {
        is ApiResult.Failure.HttpError -> {
            // A custom message from the caller takes priority over the default one
            val message = source?.invoke(failure)
            // For example, if the caller's source returns null for code 429, the result is the
            // too-many-requests string.
            message ?: httpErrorMessage(failure)
        }

        is ApiResult.Failure.NetworkError -> {
            failure.error?.let { body ->
                body.resolveText(getAppContext()!!)
            }
        }

        ApiResult.Failure.Canceled ->
            getAppContext()?.getString(ErrorStrings.error_connection)

        is ApiResult.Failure.UnknownError ->
            getAppContext()?.getString(ErrorStrings.error_unknown)
    }
}

fun httpErrorMessage(error: ApiResult.Failure.HttpError): String? {
    return when (error.code) {
        // A 422 always maps to the email-in-use text, and the server message is ignored.
        422 -> getAppContext()?.getString(ErrorStrings.email_in_use_error)
        // Any other code uses the server message if there is one, for example 500 with message "x"
        // gives "x". If the message is null, the unknown-error text is used.
        429 -> getAppContext()?.getString(ErrorStrings.too_many_requests)
        else -> error.message ?: getAppContext()?.getString(ErrorStrings.error_unknown)
    }
}
