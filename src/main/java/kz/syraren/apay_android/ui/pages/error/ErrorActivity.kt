/*
 * Shows an error screen chosen from an integer error code passed in the launching intent, after
 * logging that code. fromCode maps the integer to an error value. A when block then sets one of
 * four pages as content, or hands code 5020 to an SDK-level error callback.
 */
package kz.syraren.apay_android.ui.pages.error

import android.os.Bundle
import androidx.activity.compose.setContent
import app.errors.fromCode
import app.lifecycle.BaseActivity
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.network.loggly.Logger
import sdk.config.SdkConfig

class ErrorActivity : BaseActivity() {
    override fun getPage(): String = localClassName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an errorCode extra the value defaults to 1 before mapping.
        val errorCode = fromCode(intent.getIntExtra("errorCode", 1))
        Logger.log("onCreate ErrorActivity. Error code = ${errorCode.code}")
        setContent {
            when {
                errorCode == ErrorsCode.error_1 -> ErrorSomethingWrongPage()
                // For code 5020, a configured SdkConfig.onErrorCallback takes over; ErrorFinalPage
                // is only the fallback.
                errorCode.code == ErrorsCode.error_5020.code -> {
                    val onErrorCallback = SdkConfig.onErrorCallback
                    if (onErrorCallback != null) {
                        onErrorCallback(this@ErrorActivity)
                    } else {
                        ErrorFinalPage()
                    }
                }
                else -> {
                    val phone = SdkConfig.phone
                    // Code 5999 gets the instruction page only when SdkConfig.phone is non-blank;
                    // otherwise it falls through to the generic ErrorPage.
                    if (errorCode.code == ErrorsCode.error_5999.code && !phone.isNullOrBlank()) {
                        ErrorWithInstructionPage(errorCode)
                    } else {
                        ErrorPage(errorCode)
                    }
                }
            }
        }
    }
}
