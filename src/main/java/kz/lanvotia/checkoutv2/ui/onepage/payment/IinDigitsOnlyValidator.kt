/*
 * A stateless predicate that returns the result of TextUtils.isDigitsOnly for the given input.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import android.text.TextUtils

object IinDigitsOnlyValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean = TextUtils.isDigitsOnly(it)
}
