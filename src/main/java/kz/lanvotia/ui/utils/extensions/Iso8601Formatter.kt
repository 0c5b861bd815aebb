package kz.lanvotia.ui.utils.extensions

import java.text.SimpleDateFormat
import java.util.Locale

/** ISO 8601 with the zone offset, for example "2024-01-05T10:00:00+06:00". */
class Iso8601Formatter : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
}

/** ISO 8601 with fractions of a second and the zone offset, for example "2024-01-05T10:00:00.123Z". */
class Iso8601FallbackFormatter : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
}
