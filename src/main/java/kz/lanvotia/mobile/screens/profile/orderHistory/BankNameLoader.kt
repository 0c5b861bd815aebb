/*
 * Maps the order's bank code to a localized bank name from the fragment's language resources and
 * hands that name back to the fragment through setBankName.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import kz.lanvotia.mobile.R

internal class BankNameLoader(
    private val fragment: OrdersDetailsFragment,
    private val bankCode: String,
) {

    suspend fun load() {
        val f = fragment
        val res = f.languageResources
        // Matching is exact and case-sensitive, so any unlisted or differently spelled code, such
        // as "Kaspi", falls through to the generic bank string.
        val name = when (bankCode) {
            "bank_rbk" -> res.getString(R.string.bank_rbk)
            "sberbank" -> res.getString(R.string.bank_sber)
            "home_credit_bank" -> res.getString(R.string.homecredit)
            "jysan_bank" -> res.getString(R.string.bank_jysan)
            "halykbank" -> res.getString(R.string.halykbank)
            "altyn_bank" -> res.getString(R.string.bank_altyn)
            "kaspi" -> res.getString(R.string.bank_kaspi)
            "freedom_finance" -> res.getString(R.string.bank_freedom)
            "mfo_airba" -> res.getString(R.string.bank_airba)
            "eurasian_bank" -> res.getString(R.string.bank_eurasian)
            else -> res.getString(R.string.bank)
        }
        f.setBankName(name)
    }
}
