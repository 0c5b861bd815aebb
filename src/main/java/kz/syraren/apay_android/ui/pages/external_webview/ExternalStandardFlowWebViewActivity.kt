/*
 * Opens a full-screen web page inside the app: the URL comes from the "action" intent extra, is
 * logged, and is passed to ExternalStandardFlowWebViewPage, which gets null when the extra is
 * absent.
 */
package kz.syraren.apay_android.ui.pages.external_webview

import android.os.Bundle
import androidx.activity.compose.setContent
import app.lifecycle.BaseActivity
import kz.syraren.apay_android.network.loggly.Logger

class ExternalStandardFlowWebViewActivity : BaseActivity() {

    override fun getPage(): String = localClassName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url: String? = intent.getStringExtra("action")
        Logger.d("onCreate ExternalStandardFlowWebViewActivity. url = $url")


        setContent {
            ExternalStandardFlowWebViewPage(
                url = url
            )
        }
    }
}
