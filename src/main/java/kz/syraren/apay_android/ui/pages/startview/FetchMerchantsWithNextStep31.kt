/*
 * Success callback for merchant info that fills any SdkConfig flags still null from the response
 * configuration, then continues the chain.
 */
package kz.syraren.apay_android.ui.pages.startview

import sdk.config.SdkConfig
import kz.syraren.apay_android.data.model.MerchantsResponse

internal class FetchMerchantsWithNextStep31(private val nextStep: () -> Unit) : Function1<MerchantsResponse, Unit> {
    override fun invoke(response: MerchantsResponse) {
        val currentIsSaveCardAllowed = SdkConfig.isSaveCardAllowed
        // Values already present are kept. A null configuration leaves the flag null, and a later
        // step treats a null Google Pay flag as allowed.
        if (currentIsSaveCardAllowed == null) {
            SdkConfig.isSaveCardAllowed = response.configuration?.renderSaveCards
        }
        if (SdkConfig.isGooglePayAllowed == null) {
            val isGooglePayAllowed = response.configuration?.renderGooglePayButton
            SdkConfig.isGooglePayAllowed = isGooglePayAllowed
        }
        nextStep()
    }
}
