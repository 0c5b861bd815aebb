/*
 * Shows a full-screen Compose error page for one ErrorsCode: a top spacer, a failure image, a
 * title, optional detail text and a column of buttons pinned to the bottom, all placed in one
 * ConstraintLayout. Each label is the Kazakh field when SdkConfig.language equals the KZ language
 * value, and the Russian field otherwise. The back press finishes the hosting activity with a
 * false result. The buttons hand that same finish call to handleErrorRoute or handleErrorRedirect.
 * The composable expects its LocalContext to be an Activity.
 */
package kz.syraren.apay_android.ui.pages.error

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.syraren.apay_android.SyraRenSdk.Lang
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.ViewButton
import theme.AppColors
import app.product.AppIcons
import sdk.config.SdkConfig
import sdk.config.finishWithResult
import app.errors.getErrorMessage
import app.errors.handleErrorRedirect
import app.errors.handleErrorRoute

@Composable
fun ErrorPage(errorCode: ErrorsCode) {
    val context = LocalContext.current
    // This is a hard cast, so it throws ClassCastException when the composition's context is a
    // wrapper and not an Activity itself.
    val activity = context as Activity
    // System back closes the whole activity with a false result rather than going back a screen.
    BackHandler {
        activity.finishWithResult(false)
    }
    // KZ is only a comparison key here; any other configured language, Russian or otherwise, shows
    // the Russian strings.
    val lang = Lang.KZ
    ConstraintLayout(
        modifier = Modifier
            .background(AppColors.background)
            .clipToBounds()
            .fillMaxSize()
    ) {
        val (topSpacer, image, title, description, buttons) = createRefs()
        // Pushes the image down by a quarter of the height
        Spacer(
            modifier = Modifier
                .fillMaxHeight(0.25f)
                .constrainAs(topSpacer) {
                    // The spacer's height is a quarter of the layout's height, so on an 800dp-tall
                    // screen the image starts about 200dp down.
                    top.linkTo(parent.top)
                }
        )

        // Image below the spacer, centered horizontally
        Image(
            painter = painterResource(AppIcons.pay_failed),
            contentDescription = "pay_failed",
            modifier = Modifier
                .fillMaxWidth(0.58f)
                .constrainAs(image) {
                    top.linkTo(topSpacer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // Paragraph text below the image
        Text(
            text = if (SdkConfig.language == lang.lang) errorCode.messageKz else errorCode.messageRu,
            modifier = Modifier.constrainAs(title) {
                // The title hangs 24dp under the image and is centred between the parent's edges.
                top.linkTo(image.bottom, 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            textAlign = TextAlign.Center,
            style = LocalFonts.current.heading
        )

        // When the extra message is blank, neither the Text nor its 8dp gap is composed, so
        // nothing appears under the title.
        if(errorCode.getErrorMessage().isNotBlank()){
            Text(
                text = errorCode.getErrorMessage(),
                modifier = Modifier.constrainAs(description) {
                    top.linkTo(title.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                textAlign = TextAlign.Center,
                style = LocalFonts.current.body
            )
        }

        // The buttons are pinned to the parent's bottom edge and do not depend on the text above
        // them.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 20.dp)
                .constrainAs(buttons) {
                    // Buttons stick to the bottom of the page
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // With auto-close on, only the bottom button is shown; the top button and its 16dp
            // spacer are skipped together, so no empty gap remains.
            if (!SdkConfig.isAutoClose) {
                ViewButton(
                    text = if (SdkConfig.language == lang.lang) errorCode.buttonTopKz else errorCode.buttonTopRu,
                    onClick = { errorCode.handleErrorRoute(activity, finish = {activity.finishWithResult(false)}) }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The bottom button is shown in every case, and its redirect handler gets the finish
            // lambda so it can close the activity with a false result.
            ViewButton(
                text = if (SdkConfig.language == lang.lang) errorCode.buttonBottomKz else errorCode.buttonBottomRu,
                false,
                onClick = {errorCode.handleErrorRedirect(activity, finish = {activity.finishWithResult(false)})}
            )
        }
    }
}
