/*
 * Draws the empty state of the product comparison list. At the top is a header row with a back
 * arrow and a title. Below it is a centred block with an animation, a heading, an explanatory
 * message and a button. The screen keeps no state of its own. Its only exits are the two
 * callbacks: the arrow calls clickBack and the button calls clickToCategories.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon

import app.designicons.ArrowIcons

import pds.theme.getColors
import pds.theme.getTypography

@Composable
internal fun EmptyScreen(
    clickBack: () -> Unit,
    clickToCategories: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background covers only the area the caller's modifier gives. Without a size modifier
    // from the caller, the column just wraps its content.
    Column(
        modifier = modifier.background(
            color = getColors().background().base,
            shape = RectangleShape
        )
    ) {
        Row(
            modifier = modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the arrow icon is clickable, not the whole header row, so the tap target is the
            // size of the icon.
            renderIcon(ArrowIcons.getLeft(), modifier = modifier.clickable { clickBack() })
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.compare_list),
                color = getColors().text().primary,
                style = getTypography().title.bold
            )
        }
        // Centring applies within this inner column, which spans the full width with 24dp padding.
        // Each child is centred horizontally.
        Column(
            modifier = modifier
                .padding(24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition is null until the raw resource is loaded, so the area starts blank
            // while its 160dp size is already reserved. The animation plays 100 iterations and
            // then stops rather than looping forever.
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.mascat_typing)).value,
                modifier = Modifier.size(160.dp),
                iterations = 100
            )
            // Fixed-height boxes serve as vertical gaps: 24dp around the text block and 4dp
            // between the heading and the message.
            Box(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.compare_smth),
                color = getColors().text().secondary,
                style = getTypography().title.bold
            )
            Box(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.empty_compare_message),
                color = getColors().text().secondary,
                textAlign = TextAlign.Center,
                style = getTypography().body.regular
            )
            Box(modifier = Modifier.height(24.dp))
            // The state is fixed to Enabled, so the button can always be pressed and leads
            // straight to clickToCategories.
            PDSButton(
                onClick = { clickToCategories() },
                text = stringResource(id = R.string.to_catalog),
                size = ButtonSize.L,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled
            )
        }
    }
}
