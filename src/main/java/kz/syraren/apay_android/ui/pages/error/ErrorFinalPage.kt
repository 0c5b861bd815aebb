/*
 * Renders the final failure screen: an illustration, a title and description saying the payment
 * time has run out, and a button back to the shop. The button's click handler and the lambda
 * passed to BackHandler make the same finishWithResult(false) call on the hosting activity.
 */
package kz.syraren.apay_android.ui.pages.error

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.ViewButton
import androidx.compose.foundation.layout.safeDrawingPadding
import theme.AppColors
import app.product.AppIcons
import sdk.config.finishWithResult
import sdk.config.localized

@Composable
internal fun ErrorFinalPage() {
    // The cast throws ClassCastException if the composition's context is not itself an Activity.
    val activity = LocalContext.current as Activity
    // Makes the same finishWithResult(false) call as the button below.
    BackHandler {
        activity.finishWithResult(false)
    }
    // The background is applied before the safe-drawing padding, and fillMaxSize is chained after
    // it, so the fill applies to the padded modifier.
    ConstraintLayout(
        modifier = Modifier
                .background(AppColors.background, RectangleShape)
                .safeDrawingPadding()
            .fillMaxSize()
    ) {
        // Five references, destructured in order, tie each child to its constraints below.
        val (spaceRef, logoRef, titleRef, descRef, btnRef) = createRefs()

        // An empty spacer, a quarter of the available height, links to the top so the logo starts
        // below it.
        Spacer(modifier = Modifier
            .fillMaxHeight(fraction = 0.25f)
            .constrainAs(spaceRef) {
                top.linkTo(parent.top)
            }
        )
        // The logo is 58% of the width and is centred by linking both start and end to the parent.
        Image(
            modifier = Modifier
                .fillMaxWidth(0.58f)
                .constrainAs(logoRef) {
                    top.linkTo(spaceRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            painter = painterResource(id = AppIcons.pay_failed),
            contentDescription = "pay_failed"
        )
        Text(
            modifier = Modifier
                .constrainAs(titleRef) {
                    // The title sits 24 dp under the logo and the description 8 dp under the
                    // title, chaining down from the spacer.
                    top.linkTo(logoRef.bottom, margin = 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = localized(
                "Время оплаты истекло",
                "Төлеу уақыты аяқталды"
            ),
            style = LocalFonts.current.titleStyle,
            textAlign = TextAlign.Center,
        )
        // The embedded newline forces a break at that point in both language variants.
        Text(
            modifier = Modifier
                .constrainAs(descRef) {
                    top.linkTo(titleRef.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = localized(
                "Попробуйте сформировать\nкорзину заново",
                "Себетті қайтадан\nжасап көріңіз"
            ),
            style = LocalFonts.current.bodyStyle,
            textAlign = TextAlign.Center
        )
        // The button is anchored to the parent bottom, not the text chain, so it stays at the foot
        // of the screen; padding before constrainAs gives 16 dp sides and 20 dp above and below.
        ViewButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 20.dp)
                .constrainAs(btnRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = localized(
                "Вернуться в магазин",
                "Дүкенге оралу"
            ),
            onClick = {
                activity.finishWithResult(false)
            }
        )
    }
}
