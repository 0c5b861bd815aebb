/*
 * Rewrites a URL string so its query ends with source=mobile-app, dropping any earlier source
 * parameter and keeping the others.
 */
package links

import android.net.Uri

fun String.addSourceParam(): String {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon().clearQuery()
    val existingParams = uri.queryParameterNames

    // A name repeated in the query keeps only its first value, since getQueryParameter returns the
    // first.
    for (param in existingParams) {
        if (param != "source") {
            builder.appendQueryParameter(
                param,
                uri.getQueryParameter(param)
            )
        }
    }

    return builder
        .appendQueryParameter(
            "source",
            "mobile-app"
        )
        .build()
        .toString()
}
