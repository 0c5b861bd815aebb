/*
 * Error callback that opens the SDK error screen with the error_1 code for the stored activity,
 * whatever the failed response contains.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import sdk.config.openError
import retrofit2.Response
import kz.syraren.apay_android.data.constant.ErrorsCode

internal class FetchMerchantsWithNextStep4(private val activity: Activity) : Function1<Response<*>, Unit> {
    override fun invoke(error: Response<*>) {
        openError(ErrorsCode.error_1.code, activity)
    }
}
