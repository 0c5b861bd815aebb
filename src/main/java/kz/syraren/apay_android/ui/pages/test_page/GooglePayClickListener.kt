/*
 * Starts a payment on the activity's launcher for each click, or does nothing while it is null.
 */
package kz.syraren.apay_android.ui.pages.test_page

import android.view.View

class GooglePayClickListener(
    private val activity: TestGooglePayExternalActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.checkoutController?.startPayment()
    }
}
