package kz.lanvotia.base.utils.extensions

import java.text.SimpleDateFormat
import java.util.Locale

// Gives each thread its own formatter instance.
class ReadableDayFormat : ThreadLocal<SimpleDateFormat>() {
    /**
     * Day and full month name in Russian, with no year or time.
     */
    public override fun initialValue() = SimpleDateFormat("dd MMMM", Locale("ru"))
}
