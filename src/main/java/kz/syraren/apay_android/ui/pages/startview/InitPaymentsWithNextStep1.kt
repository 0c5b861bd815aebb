/*
 * Success callback for the Google Pay button request that forwards response.buttonUrl to the
 * wrapped callback.
 */
package kz.syraren.apay_android.ui.pages.startview

import kz.syraren.apay_android.data.model.GooglePayButtonResponse

internal class InitPaymentsWithNextStep1(private val callback: (String?) -> Unit) : Function1<GooglePayButtonResponse, Unit> {
    override fun invoke(response: GooglePayButtonResponse) {
        this.callback.invoke(response.buttonUrl)
    }
}
