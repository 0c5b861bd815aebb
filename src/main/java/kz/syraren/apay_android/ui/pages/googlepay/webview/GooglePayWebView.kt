/*
 * Draws the Google Pay button: a full-width, 48dp-high area inset 16dp on each side, with the
 * Google Pay colour in 8dp-rounded corners and the g_pay icon centred inside. A tap runs initAuth
 * with the current activity. openGooglePayForWebFlow is passed to both the onSuccess and
 * onNotSecurity callbacks, so the web flow opens in either of those cases.
 */
package kz.syraren.apay_android.ui.pages.googlepay.webview

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kz.syraren.apay_android.ui.ui_components.initAuth
import kz.syraren.apay_android.ui.ui_components.loadImageSrc
import app.product.AppIcons
import theme.AppColors

@Composable
internal fun GooglePayWebView(openGooglePayForWebFlow: () -> Unit) {
    // The cast throws a ClassCastException if the composition's context is not itself an Activity,
    // for example a wrapper around one.
    val activity = LocalContext.current as Activity

    // Padding comes first, so the background and the clickable region cover only the inset area.
    // For example, on a 360dp-wide screen the button is 328dp wide.
    val modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .height(48.dp)
        .background(AppColors.googlePayButton, RoundedCornerShape(8.dp))
        .clickable(
            onClickLabel = null,
            onClick = {
                initAuth(
                    activity,
                    onSuccess = {
                        openGooglePayForWebFlow()
                    },
                    onNotSecurity = {
                        openGooglePayForWebFlow()
                    }
                )
            },
        )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        loadImageSrc(AppIcons.g_pay)
    }
}
