/*
 * Hosts the Google Pay page. On creation it logs, reads the optional "action" extra (null when
 * absent), sets SdkConfig.isAutoClose to true and renders GooglePayPage with that action as
 * Compose content.
 */
package kz.syraren.apay_android.ui.pages.googlepay.webview

import android.os.Bundle
import androidx.activity.compose.setContent
import app.lifecycle.BaseActivity
import sdk.config.SdkConfig
import kz.syraren.apay_android.network.loggly.Logger

internal class GooglePayActivity : BaseActivity(){


    /**
     * Reports localClassName, the activity's class name relative to the app package.
     */
    override fun getPage(): String = localClassName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log("onCreate GooglePayActivity")

        val action = intent.getStringExtra("action")
        SdkConfig.isAutoClose = true

        setContent {
            GooglePayPage(action)
        }
    }
}
