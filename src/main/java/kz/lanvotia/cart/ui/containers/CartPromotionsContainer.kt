/*
 * Draws a fixed promotion card made of a title line, then a row with an image and a message
 * beneath it. All text and the image come from resource IDs. CartPromoInCheckout takes no
 * parameters and reads no state, so its content never changes between calls.
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.ServiceResIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

// Callback that ignores both of its arguments.
private val EmptyCallback: (String, Boolean) -> Unit = { _, _ -> }

/**
 * Has no modifier parameter, so callers cannot change its size or spacing from outside.
 */
@Composable
internal fun CartPromoInCheckout() {
    // The accent background is applied before the padding, so the 16 dp inset falls inside the
    // coloured area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(PDSTheme.colors.accent.background)
            .padding(16.dp)
    ) {
        PdsText(
            text = stringResource(ServiceResIds.cart_new_promotion_title),
            color = PDSTheme.colors.base().tertiary,
            style = PDSTheme.typography.bold.bold
        )

        // fillMaxWidth makes the row span the card's inner width. The 16 dp spacing separates the
        // image from the message, and the top padding of 8 dp sets it below the title.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            // A null contentDescription means accessibility services treat the image as
            // decorative, so only the text next to it is announced.
            Image(
                painter = painterResource(DrawableIds.img_cart_promotion),
                contentDescription = null
            )

            // Set in the regular style, unlike the bold title above.
            PdsText(
                text = stringResource(ServiceResIds.cart_new_promotion_message),
                color = PDSTheme.colors.base().tertiary,
                style = PDSTheme.typography.regular.regular
            )
        }
    }
}
