/*
 * Enumerates currencies, each pairing a code, a display symbol and a language code.
 */
package kz.lanvotia.data.utils.extensions

enum class Currency(private val code: String, val symbol: String, private val languageCode: String) {
    NONE("", "", ""),
    KZT("kzt", "₸", "kk"),
    RUB("rub", "₽", "ru"),
    USD("usd", "$", "en"),
    EUR("eur", "€", "eu")
}
