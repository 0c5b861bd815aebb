/*
 * Gates access behind a fingerprint prompt when SdkConfig.isTestMode is null or true, the device
 * runs Android P or later and fingerprints are enrolled. In that case it shows a localized
 * BiometricPrompt and hands onNotSecurity and onSuccess to AuthenticationCallback for the result.
 * Every other path calls onNotSecurity directly.
 */
package kz.syraren.apay_android.ui.ui_components

import android.app.Activity
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sdk.AuthenticationCallback
import sdk.config.OnErrorCancelListener
import sdk.config.OnErrorClickListener
import sdk.config.SdkConfig
import sdk.config.localized

fun initAuth(
    activity: Activity, onSuccess: () -> Unit,
    onNotSecurity: () -> Unit
) {
    // When isTestMode is false, onNotSecurity runs at once on the caller's thread; in the other
    // branches it runs from a coroutine on the main dispatcher.
    if (SdkConfig.isTestMode == null || SdkConfig.isTestMode == true) {
        CoroutineScope(Dispatchers.Main).launch {
            // The negative button and the cancellation signal both receive this no-op lambda
            // rather than onNotSecurity.
            val error: () -> Unit = {}
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val manager = activity.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
                if (manager.hasEnrolledFingerprints() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val prompt = BiometricPrompt.Builder(activity)
                        .setNegativeButton(localized("Отменить", "Бас тарту"), activity.mainExecutor, OnErrorClickListener(error))
                        .setDescription(localized("Отсканируйте отпечаток пальца", "Саусақ ізін сканерлеңіз"))
                        .setTitle(localized("Запрос доступа к сохраненным картам", "Сақталған карталарға рұқсат сұрау"))
                        .build()
                    val cancel = CancellationSignal()
                    cancel.setOnCancelListener(OnErrorCancelListener(error))
                    prompt.authenticate(cancel, activity.mainExecutor, AuthenticationCallback(onNotSecurity, onSuccess))

                } else onNotSecurity()
            } else onNotSecurity()
        }
    } else onNotSecurity()
}
