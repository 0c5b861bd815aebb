package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import sdk.config.openError
import http.ApiResponse
import kz.syraren.apay_android.data.constant.ErrorsCode

/**
 * Any error here is reported on the error screen with a fixed code.
 */
internal class FetchMerchantsWithNextStep4(private val activity: Activity) : Function1<ApiResponse<*>, Unit> {
    override fun invoke(error: ApiResponse<*>) {
        openError(ErrorsCode.error_1.code, activity)
    }
}
