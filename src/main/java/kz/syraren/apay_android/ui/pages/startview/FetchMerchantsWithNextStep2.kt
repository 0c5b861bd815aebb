/*
 * Error callback for the merchant fetch that ignores the failed response.
 */
package kz.syraren.apay_android.ui.pages.startview

import retrofit2.Response

internal object FetchMerchantsWithNextStep2 : Function1<Response<*>, Unit> {
    override fun invoke(error: Response<*>) {
    }
}
