/*
 * Gives each thread its own "dd MMM yyyy" formatter whose month abbreviations follow only the
 * default locale's language.
 */
package kz.lanvotia.ui.utils.extensions

import java.text.SimpleDateFormat
import java.util.Locale

class ReadableDayMonthYearFormatter : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat? {
        return SimpleDateFormat("dd MMM yyyy", Locale(Locale.getDefault().language))
    }
}
