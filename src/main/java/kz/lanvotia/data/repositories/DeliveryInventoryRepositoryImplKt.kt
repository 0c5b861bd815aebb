/*
 * Parses API date strings in UTC, first with a literal Z suffix and then without it. Each
 * formatter is created lazily and kept per thread through ThreadLocal, because SimpleDateFormat
 * instances are not thread-safe.
 */
package kz.lanvotia.data.repositories

import java.text.SimpleDateFormat

private val iso8601Formatter = lazy {
    object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            java.util.Locale.US
        ).apply {
            timeZone = java.util.TimeZone.getTimeZone("UTC")
        }
    }
}

private val fallbackIso8601Formatter = lazy {
    object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            java.util.Locale.US
        ).apply {
            timeZone = java.util.TimeZone.getTimeZone("UTC")
        }
    }
}

// Falls back to the current date when neither format matches.
fun String.parseDate(): java.util.Date {
    // Any Throwable from the first pattern, including a failed null assertion, moves on to the
    // second attempt.
    return try {
        iso8601Formatter.value.get()!!.parse(this)!!
    } catch (e: Throwable) {
        try {
            fallbackIso8601Formatter.value.get()!!.parse(this)!!
        } catch (e: Throwable) {
            java.util.Date()
        }
    }
}
