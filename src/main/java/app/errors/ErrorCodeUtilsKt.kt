/*
 * Turns raw error codes into ErrorsCode values, picks their localized message and routes the user
 * by code: to start processing, to repeat, or to the caller's finish callback.
 */
package app.errors

import android.app.Activity
import kz.syraren.apay_android.SyraRenSdk.Lang
import kz.syraren.apay_android.data.constant.ErrorsCode
import sdk.config.openRepeat
import sdk.config.openStartProcessing
import sdk.config.SdkConfig

/**
 * Only 5008 and 5999 restart processing here; every other code calls finish.
 */
internal fun ErrorsCode.handleErrorRedirect(activity: Activity, finish: () -> Unit) {
    when(code) {
        5008 -> {
            openStartProcessing(activity)
        }
        5999 -> {
            openStartProcessing(activity)
        }
        else -> finish()
    }
}

/**
 * 5002, 5003 and 5006 restart processing; 5007, 5008, 5009 and 5999 open repeat, so 5008 and 5999
 * go somewhere else than in handleErrorRedirect; anything else calls finish.
 */
internal fun ErrorsCode.handleErrorRoute(activity: Activity, finish: () -> Unit) {
    when(code) {
        5002 -> {
            openStartProcessing(activity)
        }
        5006 -> {
            openStartProcessing(activity)
        }
        5003 -> {
            openStartProcessing(activity)
        }
        5007 -> {
            openRepeat(activity)
        }
        5008 -> {
            openRepeat(activity)
        }
        5009 -> {
            openRepeat(activity)
        }
        5999 -> {
            openRepeat(activity)
        }
        else -> finish()
    }
}

internal fun ErrorsCode.getErrorMessage(): String {
    val orderId = SdkConfig.orderId

    // Any language other than Kazakh falls back to the Russian message.
    return if (SdkConfig.language == Lang.KZ.lang) messageKz
    else messageRu
}

/**
 * Codes outside the seven listed here all collapse to error_1.
 */
internal fun fromCode(code: Int): ErrorsCode {
    return when(code) {
        5002 -> ErrorsCode.error_5002
        5003 -> ErrorsCode.error_5003
        5999 -> ErrorsCode.error_5999
        5006 -> ErrorsCode.error_5006
        5007 -> ErrorsCode.error_5007
        5008 -> ErrorsCode.error_5008
        5009 -> ErrorsCode.error_5009
        else -> ErrorsCode.error_1
    }
}
