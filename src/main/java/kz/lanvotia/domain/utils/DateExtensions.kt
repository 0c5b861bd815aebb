package kz.lanvotia.domain.utils

import java.util.Date

/**
 * Holders are built on first parse, not at class load.
 */
private val iso8601FormatterLazy = lazy { Iso8601FormatterLazyHolder() }

val iso8601FormatterFallback = lazy {
    Iso8601FormatterFallbackHolder()
}

fun String.parseIso8601Date(): Date {
    // Tries both formatters in turn and falls back to the current date when neither can parse the string
    return runCatching { iso8601FormatterFallback.value.get()!!.parse(this)!! }.getOrElse {
        runCatching { iso8601FormatterLazy.value.get()!!.parse(this)!! }.getOrElse { Date() }
    }
}
