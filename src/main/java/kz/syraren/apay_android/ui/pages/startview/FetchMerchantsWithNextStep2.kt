package kz.syraren.apay_android.ui.pages.startview

import http.ApiResponse

/**
 * Error callback that does nothing. SdkConfig keeps whatever values it already had.
 */
internal object FetchMerchantsWithNextStep2 : Function1<ApiResponse<*>, Unit> {
    override fun invoke(error: ApiResponse<*>) {
    }
}
