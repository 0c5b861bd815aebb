/*
 * Gives each thread its own SimpleDateFormat for "yyyy-MM-dd HH:mm:ss Z z" in US locale with GMT
 * time zone.
 */
package kz.lanvotia.ui.utils.extensions

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class Iso8601GmtFormatter : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z z", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("gmt")
        }
    }
}
