/*
 * Single callback object, run with a StatusBottomSheet, that opens a web page built from string
 * resources and then closes the sheet.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet
import app.di4.WebPageArgs

internal object ProductDetailsFragmentOnCashbackClicked1 : (StatusBottomSheet) -> Unit {
    override fun invoke(it: StatusBottomSheet) {
        val technoPlusWebPage = WebPageArgs(
            targetUrl = it.getString(R.string.url_techno_plus),
            title = it.getString(R.string.technobonus_header)
        )

        // Navigates with the sheet's own nav controller first, and only then dismisses the sheet.
        it.findNavController().navigate(technoPlusWebPage)

        it.dismiss()
    }
}
