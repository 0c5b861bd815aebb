package kz.syraren.apay_android.ui.pages.startview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.googlepay.GooglePayLauncher
import app.lifecycle.BaseActivity
import kz.syraren.apay_android.network.loggly.Logger
import kz.syraren.apay_android.ui.pages.dialogs.InitDialogExit

/**
 * The payment's first page (opened by initSyraRenSDK once the payment is created): the payer's
 * saved cards, Google Pay, or on to the new-card page. Closing it asks first (the exit dialog).
 */
class StartProcessingActivity : BaseActivity() {
    override fun getPage(): String = localClassName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("onCreate StartProcessingActivity")
        // Registers its result launcher, which has to happen before the activity starts.
        val googlePayLauncher = GooglePayLauncher(this)
        setContent {
            val showExitDialog = remember { mutableStateOf(false) }
            StartProcessingPage(googlePayLauncher, actionClose = { showExitDialog.value = true })
            if (showExitDialog.value) {
                InitDialogExit { showExitDialog.value = false }
            }
        }
    }
}
