package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import coil.compose.AsyncImage
import kz.lanvotia.mobile.R
import pds.theme.PdsTheme

/**
 * A product's grid card: picture, title, price and its add-to-cart slot; the card opens the product
 * (onStickerAdded), the heart adds or takes it off the wish list (onStickerSelected). A short card
 * keeps the title to two lines.
 */
@Composable
fun productCardNew(
    padding: PaddingValues,
    itemData: ProductPlpItem,
    handler: StickerListActions?,
    cardSize: Boolean,
    modifier: Modifier = Modifier,
    addToCart: @Composable (Modifier) -> Unit,
) {
    Column(
        modifier = modifier
            .clickable { handler?.onStickerAdded(itemData) }
            .padding(padding)
    ) {
        AsyncImage(
            model = itemData.images.firstOrNull() ?: itemData.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        )
        Text(
            text = itemData.title,
            color = PdsTheme.colors.base.content,
            maxLines = if (cardSize) 2 else 3,
            overflow = TextOverflow.Ellipsis,
            style = PdsTheme.typography.regular.m
        )
        Text(
            text = itemData.price,
            color = PdsTheme.colors.base.emphasis,
            style = PdsTheme.typography.bold.l
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            addToCart(Modifier.weight(1f))
            IconButton(onClick = { handler?.onStickerSelected(itemData) }) {
                Icon(
                    painter = painterResource(if (itemData.isInWishList) R.drawable.ic_heart_fill24 else R.drawable.ic_heart_linear24),
                    contentDescription = null
                )
            }
        }
    }
}

/** The card under its older parameter set: a half-width card is the short one. */
@Composable
fun ProductCardNew(
    padding: PaddingValues,
    item: ProductPlpItem,
    actions: StickerListActions?,
    modifier: Modifier,
    isFullWidth: Boolean,
    addToCartSlot: @Composable (Modifier) -> Unit,
) = productCardNew(padding, item, actions, !isFullWidth, modifier, addToCartSlot)
