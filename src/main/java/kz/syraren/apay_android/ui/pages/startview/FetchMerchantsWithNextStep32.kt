package kz.syraren.apay_android.ui.pages.startview

import http.ApiResponse

/**
 * On error, the flow continues with nextStep and the flags stay as they were.
 */
internal class FetchMerchantsWithNextStep32(private val nextStep: () -> Unit) : Function1<ApiResponse<*>, Unit> {
    override fun invoke(error: ApiResponse<*>) {
        nextStep()
    }
}
