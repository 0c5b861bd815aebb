package kz.lanvotia.domain.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ISO 8601 date-time with milliseconds and zone offset, e.g. 2024-05-01T10:15:30.250+05:00; one
 * formatter per thread, since SimpleDateFormat is not thread-safe.
 */
class Iso8601FormatterLazyHolder : ThreadLocal<DateFormat>() {
    override fun initialValue(): DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
}

/**
 * ISO 8601 date-time without milliseconds, e.g. 2024-05-01T10:15:30+05:00; one formatter per
 * thread.
 */
class Iso8601FormatterFallbackHolder : ThreadLocal<DateFormat>() {
    override fun initialValue(): DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
}
