/*
 * Wraps a channel key as a value object whose equality, hash and text depend only on that key, and
 * parses it from an &-separated query string of key=value pairs.
 */
package zendesk.android

import java.util.Objects

class ZendeskCredentials(val channelKey: String) {

    override fun equals(other: Any?): Boolean =
        other is ZendeskCredentials && channelKey == other.channelKey

    override fun hashCode(): Int = Objects.hash(channelKey)

    override fun toString(): String = "ZendeskCredentials(channelKey='$channelKey')"

    object a_3 {
        // Reads credentials from a query string; null when no channelKey is present.
        fun a(query: String): ZendeskCredentials? {
            val params = query.split("&").mapNotNull { pair ->
                if (pair.contains("=")) {
                    // Limit 2 splits only at the first '=', so "channelKey=ab=c" yields the value
                    // "ab=c".
                    val (key, value) = pair.split("=", limit = 2)
                    key to value
                } else {
                    null
                }
            }.toMap()

            // If channelKey appears twice, toMap keeps the later value.
            return params["channelKey"]?.let { key ->
                ZendeskCredentials(key)
            }
        }
    }
}
