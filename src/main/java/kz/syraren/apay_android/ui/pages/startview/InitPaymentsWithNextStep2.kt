package kz.syraren.apay_android.ui.pages.startview

import http.ApiResponse

/**
 * Turns any error into null, so the next step runs as if there were no URL.
 */
internal class InitPaymentsWithNextStep2(private val callback: (String?) -> Unit) : Function1<ApiResponse<*>, Unit> {
    override fun invoke(error: ApiResponse<*>) {
        this.callback.invoke(null)
    }
}
