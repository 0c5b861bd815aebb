/*
 * Draws a centered empty-state screen with a mascot Lottie animation above a caption-colored
 * message taken from a string resource. The composition loads asynchronously, so the animation
 * area stays blank until loading finishes.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun EmptyView(@StringRes textRes: Int) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The `by` delegate makes the column recompose once loading completes and the composition
        // becomes non-null.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.mascat_typing)
        )
        // With `iterations = 100`, the animation plays a hundred times and then stops instead of
        // repeating indefinitely.
        LottieAnimation(
            composition,
            modifier = Modifier.size(160.dp),
            iterations = 100
        )
        // This spacer has no size of its own, only top padding, which leaves a 24 dp vertical gap
        // between the animation and the text.
        Spacer(modifier = Modifier.padding(top = 24.dp))
       Text(
            text = stringResource(textRes),
            color = PDSTheme.colors.base().caption,
            style = PDSTheme.typography.headline.regular,
        )
    }
}
