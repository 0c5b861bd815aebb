/*
 * Starts the Google Pay payment when the button is clicked, first requiring device authentication
 * through initAuth when the lock screen is secured; on an unsecured device payment starts at once.
 */
package kz.syraren.apay_android.ui.pages.googlepay

import android.app.Activity
import android.app.KeyguardManager
import android.view.View
import app.googlepay.GooglePayLauncher
import kz.syraren.apay_android.ui.ui_components.initAuth

class GooglePayClickListener(
    private val keyguardManager: KeyguardManager,
    private val activity: Activity,
    private val syraRenBaseGooglePay: GooglePayLauncher,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // isKeyguardSecure is true only when a PIN, pattern or password is set, so authentication
        // is asked for only then.
        if (keyguardManager.isKeyguardSecure) {
            initAuth(
                activity,
                onSuccess = {
                    syraRenBaseGooglePay.startPayment()
                },
                onNotSecurity = {
                })
        } else {
            syraRenBaseGooglePay.startPayment()
        }
    }
}
