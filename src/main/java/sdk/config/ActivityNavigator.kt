/*
 * Moves the SDK between its screens and reports the outcome through callbacks stored in SdkConfig.
 * Each open function starts the target activity from the given one and then finishes the caller,
 * so the caller is not left under the new screen. Acquiring and Google Pay forward an "action"
 * extra, and the error screen gets an "errorCode" extra. Success either hands control to the
 * host's finish callback or shows the SDK's own success screen.
 */
package sdk.config

import android.app.Activity
import android.content.Intent
import kz.syraren.apay_android.ui.pages.acquiring.AcquiringActivity
import kz.syraren.apay_android.ui.pages.error.ErrorActivity
import kz.syraren.apay_android.ui.pages.error.RepeatActivity
import kz.syraren.apay_android.ui.pages.googlepay.webview.GooglePayActivity
import kz.syraren.apay_android.ui.pages.home.HomeActivity
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import kz.syraren.apay_android.ui.pages.success.SuccessActivity

/**
 * Invokes the result callback and then clears it, so a second call reports nothing until a new
 * callback is set.
 */
internal fun Activity.finishWithResult(success: Boolean) {
    val orderId = SdkConfig.orderId
    SdkConfig.onResultCallback?.invoke(this, success)
    SdkConfig.onResultCallback = null
}

internal fun openStartProcessing(activity: Activity) {
    activity.startActivity(Intent(activity, StartProcessingActivity::class.java))
    activity.finish()
}

internal fun openAcquiring(activity: Activity, action: String?) {
    activity.startActivity(
        Intent(activity, AcquiringActivity::class.java).apply {
            putExtra("action", action)
        }
    )
    activity.finish()
}

internal fun openError(errorCode: Int?, activity: Activity) {
    activity.startActivity(
        Intent(activity, ErrorActivity::class.java).apply {
            putExtra("errorCode", errorCode)
        }
    )
    activity.finish()
}

internal fun openGooglePay(activity: Activity, action: String?) {
    activity.startActivity(
        Intent(activity, GooglePayActivity::class.java).apply {
            putExtra("action", action)
        }
    )
    activity.finish()
}

internal fun openHome(activity: Activity) {
    activity.startActivity(Intent(activity, HomeActivity::class.java))
    activity.finish()
}

internal fun openRepeat(activity: Activity) {
    activity.startActivity(Intent(activity, RepeatActivity::class.java))
    activity.finish()
}

internal fun openSuccess(activity: Activity) {
    val orderId = SdkConfig.orderId
    // When a finish callback is set, the SDK neither starts SuccessActivity nor finishes the
    // activity, so the callback has to handle both.
    if (SdkConfig.onFinishCallback != null) {
        SdkConfig.onFinishCallback?.invoke(activity)
    } else {
        activity.startActivity(Intent(activity, SuccessActivity::class.java))
        activity.finishAffinity()
    }
}
