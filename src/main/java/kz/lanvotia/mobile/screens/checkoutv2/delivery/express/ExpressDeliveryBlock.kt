/*
 * Draws the express-delivery row, with an animated rocket image from raw resources on the left and
 * a title above a second line that isFree selects. The image goes through a Coil ImageLoader that
 * is built once and kept across recompositions, with its decoder chosen by platform version. The
 * size and padding parameters affect only the image, while both texts use fixed 8dp padding and
 * theme styles.
 */
package kz.lanvotia.mobile.screens.checkoutv2.delivery.express

import android.os.Build

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size

import kz.lanvotia.mobile.R

import pds.theme.PdsTheme

@Composable
fun ExpressDeliveryBlock(
    size: Dp = 32.dp,
    verticalPadding: Dp = 16.dp,
    horizontalPadding: Dp = 8.dp,
    isFree: Boolean = false
) {

    val context = LocalContext.current

    // Animated image decoding differs by platform version
    val imageLoader = remember {
        // remember keeps one loader across recompositions, because building a new loader on each
        // pass would throw away its memory cache and reload the image.
        ImageLoader.Builder(context)
            .components {
                // ImageDecoder is available from API 28 (P). Older versions fall back to Coil's
                // GIF decoder, so the animation plays on both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Size.ORIGINAL makes Coil decode the resource at full resolution rather than at the box
        // size. The padding goes only on the start, top and bottom, so with the defaults the image
        // takes a 64dp-tall slot (16 + 32 + 16).
        Image(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    bottom = verticalPadding
                )
                .size(size)
                .clip(RoundedCornerShape(21.3.dp)),
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(data = R.raw.rocket_green)
                    .size(Size.ORIGINAL)
                    .build(),
                imageLoader = imageLoader
            ),
            contentDescription = null
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 8.dp
                ),
                text = stringResource(R.string.express),
                style = PdsTheme.typography.title.medium,
                color = PdsTheme.colors.brand().primary
            )

            // isFree changes only which string this line shows, and the title, image and styling
            // stay the same.
            Text(
                modifier = Modifier.padding(
                    start = 8.dp,
                    bottom = 8.dp
                ),
                text = if (isFree) stringResource(R.string.text_1_2_hours_free)
                else stringResource(R.string.text_1_2_hours),
                style = PdsTheme.typography.body.small,
                color = PdsTheme.colors.text().secondary
            )
        }
    }
}
