package kz.lanvotia.mobile.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The moment in UTC as ISO 8601 with milliseconds, e.g. 2026-12-14T08:00:00.000Z. */
fun Date.toUtcTime(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
