/*
 * Pulls a message from an error body, preferring the nested error message over the top-level one;
 * null or blank input gives null.
 */
package network

import kz.lanvotia.base.models.ServerErrorResponse
import app.snackbar.Serializer

fun parseErrorMessage(errorText: String?, serializer: Serializer): String? {
    return if (!errorText.isNullOrBlank()) {
        val errorResponse =
            serializer.decode(ServerErrorResponse::class.java,errorText)
        errorResponse?.error?.message ?: errorResponse?.message
    } else {
        null
    }
}
