/*
 * Error callback for the button request that calls the wrapped callback with null and ignores the
 * error.
 */
package kz.syraren.apay_android.ui.pages.startview

import retrofit2.Response

internal class InitPaymentsWithNextStep2(private val callback: (String?) -> Unit) : Function1<Response<*>, Unit> {
    override fun invoke(error: Response<*>) {
        this.callback.invoke(null)
    }
}
