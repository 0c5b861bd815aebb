/*
 * Accepts a string only when TextUtils.isDigitsOnly finds every character to be a digit.
 */
package kz.lanvotia.auth.ui.unauthorized

import android.text.TextUtils

/**
 * Фильтр для телефонных цифр
 */
object PhoneDigitsFilter : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return TextUtils.isDigitsOnly(text)
    }
}
