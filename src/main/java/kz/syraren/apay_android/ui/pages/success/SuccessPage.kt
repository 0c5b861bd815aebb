/*
 * Draws the success screen in a ConstraintLayout. A spacer a quarter of the height tall pushes the
 * image down, the message sits 24 dp below the image, and the button is pinned to the bottom. Both
 * the back handler and the button call finishWithResult(true) on the hosting activity, so either
 * way out ends it with the same result.
 */
package kz.syraren.apay_android.ui.pages.success

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.syraren.apay_android.R
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.ViewButton
import modifiers.screenModifier
import theme.ColorBackground
import sdk.config.finishWithResult
import sdk.config.localized

@Composable
fun SuccessPage() {
    // The cast requires the composable to be hosted with an Activity as its context; any other
    // context type makes it throw ClassCastException.
    val context = LocalContext.current as Activity

    // Back handling goes through the same exit as the button, so the caller gets one result
    // however the user leaves.
    BackHandler {
        context.finishWithResult(true)
    }

    ConstraintLayout(
        modifier = Modifier
            .background(ColorBackground)
            .screenModifier()
            .fillMaxSize()
    ) {
        // Each child below takes one of these references in its own constrainAs, and the links
        // between children rely on these names.
        val (spaceTop, imgSuccess, txtMessageSuccess, btnGoToMerchant) = createRefs()

        // fillMaxHeight(0.25f) gives the spacer a quarter of the layout height, for example 200 dp
        // on an 800 dp screen, which sets where the image starts.
        Spacer(
            modifier = Modifier
                .fillMaxHeight(0.25f)
                .constrainAs(spaceTop) {
                    top.linkTo(parent.top)
                }
        )

        Image(
            painter = painterResource(R.drawable.pay_success),
            contentDescription = "pay_success",
            modifier = Modifier
                .fillMaxWidth(0.58f)
                .constrainAs(imgSuccess) {
                    // Linking both start and end to the parent centres the 58%-wide image
                    // horizontally.
                    top.linkTo(spaceTop.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        Text(
            // Russian and Kazakh texts
            text = localized(
                "\u041e\u043f\u043b\u0430\u0442\u0430 \u043f\u0440\u043e\u0448\u043b\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e",
                "\u0422\u04e9\u043b\u0435\u043c \u0441\u04d9\u0442\u0442\u0456 \u0431\u043e\u043b\u0434\u044b"
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(txtMessageSuccess) {
                top.linkTo(imgSuccess.bottom, margin = 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }, style = LocalFonts.current.title
        )
        ViewButton(
            text = localized(
                "\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u0432 \u043c\u0430\u0433\u0430\u0437\u0438\u043d",
                "\u0414\u04af\u043a\u0435\u043d\u0433\u0435 \u043e\u0440\u0430\u043b\u0443"
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 20.dp)
                .constrainAs(btnGoToMerchant) {
                    // The button is tied to the parent bottom rather than to the text, so it stays
                    // at the foot of the screen whatever the content above it.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            onClick = {
                context.finishWithResult(true)
            }
        )
    }
}
