/*
 * Shows a full-screen error page in Russian and Kazakh saying that something went wrong and that
 * the user should contact the store's support. Both the system back action and the bottom button
 * end the hosting Activity through finishWithResult(false), so the user can only leave this page
 * with a failed result. The layout is a ConstraintLayout that stacks a spacer, an image, a title
 * and a description from the top. The return button is anchored to the bottom on its own.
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
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.syraren.apay_android.R
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.ViewButton
import theme.AppColors
import sdk.config.finishWithResult
import sdk.config.localized

@Composable
fun ErrorSomethingWrongPage() {
    // The cast throws if this page is hosted by a context that is not an Activity, since finishWithResult
    // needs the Activity itself.
    val context = LocalContext.current as Activity
    // Back is intercepted so that it ends the Activity with the same false result as the button,
    // not with default back navigation.
    BackHandler { context.finishWithResult(false) }
    ConstraintLayout(
        modifier = Modifier
            .background(AppColors.background, RectangleShape)
            .safeDrawingPadding()
            .fillMaxSize()
    ) {
        // There is one reference for each child below, and each child must pass its own reference
        // to constrainAs.
        val (spacer, imgSw, tvTitle, tvDescr, btnReturn) = createRefs()

        // Pushes the content down by a quarter of the screen height
        Spacer(
            modifier = Modifier
                .fillMaxHeight(0.25f)
                .constrainAs(spacer) {
                    top.linkTo(parent.top)
                }
        )
        // Linking both start and end to the parent centres the image, and at 80% width this leaves
        // a 10% margin on each side.
        Image(
            painterResource(id = R.drawable.something_wrong),
            "something_wrong",
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .constrainAs(imgSw) {
                    top.linkTo(spacer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
        // Each localized call takes the Russian text first and the Kazakh text second.
        Text(
            modifier = Modifier.constrainAs(tvTitle) {
                // Each text is centred the same way and hangs from the element above it: 24 dp
                // below the image here, then 8 dp below the title.
                top.linkTo(imgSw.bottom, 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = localized(
                "Что-то пошло не так",
                "Бірдеңе дұрыс болмады"
            ),
            textAlign = TextAlign.Center,
            style = LocalFonts.current.title
        )
        Text(
            modifier = Modifier.constrainAs(tvDescr) {
                top.linkTo(tvTitle.bottom, 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = localized(
                "Обратитесь в службу поддержки магазина",
                "Дүкен қолдау қызметіне хабарласыңыз"
            ),
            textAlign = TextAlign.Center,
            style = LocalFonts.current.body
        )
        // The button is pinned to the parent's bottom rather than to the description, so its place
        // does not move with the height of the texts. The padding comes before constrainAs, so it
        // adds 16 dp on each side and 20 dp above and below the button.
        ViewButton(
            text = localized("Вернуться в магазин", "Дүкенге оралу"),
            onClick = { context.finishWithResult(false) },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 20.dp)
                .constrainAs(btnReturn) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
    }
}
