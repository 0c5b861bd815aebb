/*
 * Shows a test screen with a Google Pay button after signing in. When the intent carries a "jwt"
 * extra, the SDK signs in with that token; otherwise the standard flow is started. Either path,
 * once signed in, fetches the Google Pay merchant id and gateway. The isLoading state is set or
 * cleared along the way and decides, together with the launcher's canUseGooglePay flow, whether a
 * progress bar covers the screen. The launcher is created before the UI is set, and the click
 * listener reads it back from this activity.
 */
package kz.syraren.apay_android.ui.pages.test_page

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import app.googlepay.GooglePayLauncher
import app.googlepay.PaymentMethods
import kotlinx.coroutines.CoroutineScope
import kz.syraren.apay_android.SyraRenSdk
import kz.syraren.apay_android.ui.bl_components.blGetGooglePayMerchantIdAndGateway
import kz.syraren.apay_android.ui.ui_components.progressBarView

class TestGooglePayExternalActivity : ComponentActivity() {
    /**
     * Assigned during composition, so it stays null until setContent has run.
     */
    var scope: CoroutineScope? = null
    /**
     * Read by GooglePayClickListener on each click; set in onCreate before the button exists.
     */
    var checkoutController: GooglePayLauncher? = null
    /**
     * Starts true, so the progress bar shows from the first frame until a sign-in path clears it;
     * being Compose state, each change recomposes the screen.
     */
    val isLoading = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before setContent so the composition can collect its view model's flow.
        checkoutController = GooglePayLauncher(this)

        // Null when the extra is absent, which selects the standard flow below.
        val jwtFromIntent = intent.getStringExtra("jwt")
        if (jwtFromIntent != null) {
            // On an auth error isLoading is cleared, so the progress bar goes away.
            SyraRenSdk.authJwt(
                token = jwtFromIntent,
                onRedirect = {
                    isLoading.value = true
                    blGetGooglePayMerchantIdAndGateway(
                        onError = {
                            isLoading.value = false
                        },
                        onSuccess = {
                            isLoading.value = false
                        },
                    )
                },
                onError = {
                    isLoading.value = false
                },
            )
        } else {
            // startStandardFlow sets isLoading to true again before it calls blAuth; the lambda
            // below runs only on its success path.
            startStandardFlow(
                context = this@TestGooglePayExternalActivity,
                state = isLoading,
                onSuccess = {
                    isLoading.value = true
                    blGetGooglePayMerchantIdAndGateway(
                        onError = {
                            isLoading.value = false
                        },
                        onSuccess = {
                            isLoading.value = false
                        },
                    )
                }
            )
        }

        setContent {

            // Reactive access to StateFlow as Compose State
            val canUseGooglePayState = checkoutController?.viewModel?.canUseGooglePay?.collectAsState()

            // rememberCoroutineScope keeps the same scope across recompositions, so reassigning it
            // here does not replace it until the composition leaves.
            scope = rememberCoroutineScope()

            ConstraintLayout {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Тест внешнего API GooglePay через передачу токена",
                        modifier = Modifier
                            .padding(16.dp, 0.dp)
                            .padding(top = 100.dp),
                    )

                    // The factory builds and initializes the PayButton once; update runs on every
                    // recomposition, enabling the button and attaching a new listener each time.
                    AndroidView(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                            .padding(16.dp, 0.dp),
                        factory = { context ->
                            val root = PayButton(context)
                            root.initialize(
                                ButtonOptions.newBuilder()
                                    .apply {
                                        setButtonTheme(1)
                                        setButtonType(8)
                                        setCornerRadius(8)
                                        // The allowed methods object is handed over in string
                                        // form.
                                        setAllowedPaymentMethods(PaymentMethods.allowedPaymentMethods().toString())
                                    }.build())
                            root
                        },

                        update = { button ->
                            button.isEnabled = true
                            button.setOnClickListener(
                                GooglePayClickListener(this@TestGooglePayExternalActivity)
                            )
                        },
                        )
                    }

                // After loading, the progress bar shows only while a payment that Google Pay
                // returned is processed (the launcher sets canUseGooglePay then).
                if (!isLoading.value) {
                    // The safe call yields null when the launcher or its view model is missing,
                    // and null is not true, so no progress bar is shown then.
                    if (canUseGooglePayState?.value == true) {
                        progressBarView()
                    }
                } else {
                    // While loading, the bar shows whatever canUseGooglePay holds.
                    progressBarView()
                }
            }
        }
    }

}
