/*
 * Reads the "action" string extra from the launching intent, logs it and passes it to
 * AcquiringPage as the URL to load.
 */
package kz.syraren.apay_android.ui.pages.acquiring

import android.os.Bundle
import androidx.activity.compose.setContent
import app.lifecycle.BaseActivity
import kz.syraren.apay_android.network.loggly.Logger

class AcquiringActivity : BaseActivity() {

    override fun getPage(): String {
        return this.localClassName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent has no "action" extra; AcquiringPage then loads nothing.
        val url = intent.getStringExtra("action")
        Logger.log("onCreate AcquiringActivity. url = $url")
        setContent {
            AcquiringPage(acquiringUrl = url)
        }
    }
}
