/*
 * Draws the inside of one tab as a row with a check mark icon, a small gap and the item's title
 * with price. The check mark animates in and out as the item's isInCart flag changes. The row has
 * 16dp horizontal and 8dp vertical padding.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
internal fun ContentTabPagerTabContent(item: CartServiceItem) = Row(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // When isInCart is false the icon is removed from the layout after its exit animation.
    AnimatedVisibility(
        visible = item.isInCart,
    ) {
        // The 16dp check icon is drawn on a circle filled with the theme's icon background color.
        PDSIconCompose(
            icon = buildIconPainter(ICON_PAINTER.CHECK),
            size = 16.dp,
            modifier = Modifier.background(PDSTheme.colors.content.iconBackground, CircleShape),
        )
    }

    // The 4dp spacer stays even while the icon is hidden, so the title always starts 4dp after the
    // padding.
    Spacer(modifier = Modifier.width(4.dp))

    // titleWithPrice is called on the item inside the row and follows the spacer.
    item.titleWithPrice()
}
