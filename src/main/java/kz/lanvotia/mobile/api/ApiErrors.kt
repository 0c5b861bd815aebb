/*
 * Turns a failed request into a text for the user. A non-null failure message that looks like a
 * network problem gives a connection-error text, and any other non-null message gives a generic
 * text. With no message, the text is looked up in a JSON table keyed first by URL and then by
 * code. readErrorsFile only returns the asset's text, so jsonObject has to be assigned before a
 * message-less lookup can succeed.
 */
package kz.lanvotia.mobile.api

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import org.json.JSONObject

object ApiErrors {

    /**
     * Until this is assigned, reading it throws, and localizeError's runCatching turns that into
     * the generic text.
     */
    lateinit var jsonObject: JSONObject

    object ErrorTexts {

        fun localizeError(code: Int?, url: String, message: String?): String {

            if (message != null) {
                // Lowercasing with Locale.ROOT keeps the match independent of the device locale;
                // for example "Failed to connect to host" matches the first phrase.
                if (message.lowercase(Locale.ROOT)
                        .contains("failed to connect to") || message.lowercase(Locale.ROOT)
                        .contains("connect timed out") || message.lowercase(Locale.ROOT)
                        .contains("resolve host") || message.lowercase(Locale.ROOT)
                        .contains("timeout") || message.lowercase(Locale.ROOT)
                        .contains("no address associated with hostname")
                ) {
                    return "Ошибка при выполнении соединения."
                }
                // Any non-null message that fails the phrase check ends here, so the JSON table is
                // consulted only when message is null.
                return "Что-то пошло не так..."
            }

            // For code 404 the key is "404"; a null code gives the key "". A missing URL or code,
            // a non-object entry, or an unassigned jsonObject all throw, and each yields the
            // generic text.
            return runCatching {
                (jsonObject.get(url) as JSONObject).get(code?.toString().orEmpty()).toString()
            }.getOrDefault("Что-то пошло не так...")
        }

        /**
         * Returns the asset's lines joined with no separators; after an IOException it returns
         * whatever was read before it, possibly "".
         */
        fun readErrorsFile(context: Context): String {
            val sb = StringBuilder()
            try {
                val `in` = BufferedReader(
                    InputStreamReader(
                        context.assets.open("errors.json")
                    )
                );
                var line: String?;
                // use closes the reader and the asset stream even if readLine throws.
                `in`.use {
                    while (`in`.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return sb.toString()
        }
    }
}
