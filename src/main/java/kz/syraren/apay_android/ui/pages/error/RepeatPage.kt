/*
 * Shows a full-screen waiting page while it asks the repository, once, to repeat a payment, and
 * then moves to another screen based on the result. The launched effect calls repeatPayment and
 * routes to one of three places: 3-D Secure acquiring, an error page carrying the returned code,
 * or the success page. If the call itself fails, it routes to error_1 instead. A ConstraintLayout
 * stacks a spacer, a title, a subtitle and a spinner from top to bottom, and centres each of them
 * horizontally.
 */
package kz.syraren.apay_android.ui.pages.error

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.launch
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.network.repository.PaymentsRepository
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.BackHandler
import modifiers.screenModifier
import theme.AppColors
import sdk.config.openAcquiring
import sdk.config.openError
import sdk.config.openSuccess
import sdk.config.localized

@Composable
fun RepeatPage(
    repository: PaymentsRepository?
){
    val ctx = LocalContext.current
    // The cast throws if this composable is hosted in a context that is not an Activity. Every
    // navigation call below needs this activity.
    val activity = ctx as Activity
    // The back handler is given an empty block, so no action is tied to back presses on this page.
    BackHandler{}
    // The key is a constant, so the request starts once when the page enters composition and is
    // not repeated on recomposition.
    LaunchedEffect("onStart") {
        launch {
            // With a null repository no request is made, and the page stays on the spinner.
            repository?.repeatPayment(
                onSuccess = {
                    if (it.isSecure3D == true){
                        openAcquiring(activity, it.secure3D?.action)
                    } else if (it.errorCode != "0") {
                        openError(it.errorCode?.toInt() ?: 1, activity)
                    } else {
                        openSuccess(activity)
                    }
                },
                onError = {
                    openError(ErrorsCode.error_1.code, activity)
                }
            )
        }
    }
    ConstraintLayout(modifier = Modifier.background(color = AppColors.background, shape = RectangleShape).screenModifier().fillMaxSize()) {
        val (
            topSpacer,
            progress,
            title,
            subtitle,
        ) = createRefs()

        // The spacer takes 35% of the height, which pushes the text block down from the top.
        Spacer(
            modifier = Modifier
                .fillMaxHeight(0.35f)
                .constrainAs(topSpacer) {
                    top.linkTo(parent.top)
                })

        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(topSpacer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = localized("Повторяем ваш платеж", "Төлеміңізді қайталаймыз"),
            textAlign = TextAlign.Center,
            style = LocalFonts.current.title
        )
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = localized("Это займет немного времени", "Бұл біраз уақытты алады"),
            textAlign = TextAlign.Center,
            style = LocalFonts.current.subtitle
        )

        // The spinner's width is 30% of the layout's width, and it sits 24dp below the subtitle.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(0.3f)
                .constrainAs(progress) {
                    top.linkTo(subtitle.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = AppColors.primary.value
        )
    }

}
