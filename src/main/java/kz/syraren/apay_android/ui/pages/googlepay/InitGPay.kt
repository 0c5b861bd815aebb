/*
 * Renders the Google Pay button in a Compose screen, choosing between a native PayButton and a web
 * fallback from SdkConfig values. The native path wraps PayButton in AndroidView. Its enabled flag
 * follows the launcher's CheckoutState, and each click goes through GooglePayClickListener, which
 * may require device authentication before startPayment.
 */
package kz.syraren.apay_android.ui.pages.googlepay

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import sdk.config.SdkConfig
import app.googlepay.GooglePayLauncher
import app.googlepay.PaymentMethods
import kz.syraren.apay_android.ui.pages.googlepay.nativegp.CheckoutState
import kz.syraren.apay_android.ui.pages.googlepay.webview.GooglePayWebView

@Composable
fun GPayView(
    syraRenBaseGooglePay: GooglePayLauncher,
    openGooglePayForWebFlow: () -> Unit
) {
    val context = LocalContext.current
    // The cast assumes the composition's context is an Activity and throws ClassCastException
    // otherwise.
    val activity = context as Activity
    val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    // Only an explicit false hides the view; a null value carries on to render.
    if (SdkConfig.isSaveCardAllowed == false) return

    Spacer(modifier = Modifier.height(16.dp))

    val cardMask = SdkConfig.cardMask
    val returnUrl = SdkConfig.returnUrl
    // The native button needs an initialized SDK plus a non-blank card mask and return URL; if any
    // is missing, the web view is shown instead.
    val canInitGPay = SdkConfig.isInitialized
            && !cardMask.isNullOrBlank()
            && !returnUrl.isNullOrBlank()

    if (!canInitGPay) {
        GooglePayWebView(openGooglePayForWebFlow = openGooglePayForWebFlow)
        return
    }

    // This is null when the launcher has no view model, and then the button stays disabled because
    // null never equals Ready.
    val state = syraRenBaseGooglePay.viewModel?.state?.collectAsState()
    AndroidView(
        factory = { ctx ->
            PayButton(ctx).also { googlePayButton ->
                // theme 1, type 8, corner radius 8
                val buttonOptions = ButtonOptions.newBuilder()
                    .setButtonTheme(1)
                    .setButtonType(8)
                    .setCornerRadius(8)
                    .setAllowedPaymentMethods(PaymentMethods.allowedPaymentMethods().toString())
                    .build()
                // The factory runs once when the view is created, while update reruns on
                // recomposition, such as after a state change, so the enabled flag and listener
                // are refreshed there.
                googlePayButton.initialize(buttonOptions)
            }
        },
        update = { googlePayButton ->
            googlePayButton.setEnabled(state?.value == CheckoutState.Ready)
            googlePayButton.setOnClickListener(
                GooglePayClickListener(keyguardManager, activity, syraRenBaseGooglePay)
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}
