package base

import androidx.activity.ComponentActivity
import kz.syraren.apay_android.network.loggly.Logger

/**
 * The payment SDK's pages: each names itself (its class name) and the log records it when it
 * comes to the front.
 */
abstract class BaseActivity : ComponentActivity() {
    abstract fun screenName(): String

    override fun onResume() {
        super.onResume()
        Logger.log("onResume ${screenName()}")
    }
}
