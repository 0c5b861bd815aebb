package kz.syraren.apay_android.ui.pages.startview

import android.app.Activity
import sdk.config.ActivityNavigator

/**
 * Callback that only opens the home screen.
 */
internal class InitPaymentsOnGooglePayResultOpenHome(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        ActivityNavigator.openHome(activity)
    }
}
