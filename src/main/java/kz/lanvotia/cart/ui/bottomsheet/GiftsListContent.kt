/*
 * Draws every gift in the map as a GiftContent entry, stacked in a column over the theme's primary
 * background color. Only the map's values are rendered; the keys play no part in what is drawn.
 */
package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import androidx.compose.foundation.layout.fillMaxWidth

internal class GiftsListContent(
    private val gifts: HashMap<String, CartGiftOrSetUI>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val colors = PDSTheme.colors
        Box(
            modifier = Modifier
                .background(colors.background.primary, RectangleShape)
            ,
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = i_2.q(Modifier.fillMaxWidth()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // HashMap iteration order is not insertion order, so gifts may appear in a
                // different order than they were added. An empty map draws only the background
                // box.
                gifts.values.forEach {
                    GiftContent(it)
                }
            }
        }
    }
}
