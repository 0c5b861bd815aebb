/*
 * Shows the payment-success screen: on creation it logs the event and then sets SuccessPage as the
 * Compose content.
 */
package kz.syraren.apay_android.ui.pages.success

import android.os.Bundle
import androidx.activity.compose.setContent
import app.lifecycle.BaseActivity
import kz.syraren.apay_android.network.loggly.Logger

class SuccessActivity : BaseActivity() {
    /**
     * Reports the page name as Android's localClassName, which is the activity's class name
     * relative to the app package.
     */
    override fun getPage(): String {
        return localClassName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log("onCreate SuccessActivity")
        setContent {
            SuccessPage()
        }
    }
}
