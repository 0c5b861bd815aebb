/*
 * Callback passed to loadSavedCards alongside the card handler that opens the home screen for the
 * stored activity.
 */
package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import sdk.config.openHome

internal class InitPaymentsOnGooglePayResultOpenHome(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        openHome(activity)
    }
}
