/*
 * Success callback for the Google Pay merchant fetch that copies two response fields into the
 * global SdkConfig.
 */
package kz.syraren.apay_android.ui.pages.startview

import sdk.config.SdkConfig
import kz.syraren.apay_android.data.model.GooglePayMerchantResponse

internal object FetchMerchantsWithNextStep1 : Function1<GooglePayMerchantResponse, Unit> {
    override fun invoke(response: GooglePayMerchantResponse) {
        val cardMask = response.gatewayMerchantId
        val returnUrl = response.gateway
        // Each later response replaces the values stored by an earlier one.
        SdkConfig.cardMask = cardMask
        SdkConfig.returnUrl = returnUrl
    }
}
