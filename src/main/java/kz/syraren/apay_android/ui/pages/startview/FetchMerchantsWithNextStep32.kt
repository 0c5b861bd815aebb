/*
 * Error callback for merchant info that continues the chain anyway, with the SdkConfig flags
 * unchanged.
 */
package kz.syraren.apay_android.ui.pages.startview

import retrofit2.Response

internal class FetchMerchantsWithNextStep32(private val nextStep: () -> Unit) : Function1<Response<*>, Unit> {
    override fun invoke(error: Response<*>) {
        nextStep()
    }
}
