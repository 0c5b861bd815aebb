/*
 * Draws a drawable resource by its id as a Compose Image, passing alpha only when one is given; a
 * null id composes nothing.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun loadImageSrc(imageUrl: Int?, modifier: Modifier = Modifier, alpha: Float? = null) {
    // The content description is the id's number as text, not a readable label.
    imageUrl?.let { res ->
        alpha?.let { alphaValue ->
            Image(
                painter = painterResource(id = res),
                contentDescription = imageUrl.toString(),
                modifier = modifier,
                alpha = alphaValue
            )
        } ?: run {
            Image(
                painter = painterResource(id = res),
                contentDescription = imageUrl.toString(),
                modifier = modifier
            )
        }
    }
}
