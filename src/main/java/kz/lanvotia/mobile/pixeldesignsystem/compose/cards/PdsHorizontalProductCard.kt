/*
 * Renders one product as a horizontal card: an optional badge on top, then a row with a thumbnail,
 * a title with prices, and a trailing quantity. At most one badge is shown, picked in priority
 * order: stickers, then gift, then set. Price and quantity values all come from product.response
 * through safe calls. Only the thumbnail reacts to taps, passing the product to onClickProduct.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import formatting.PriceFormatter
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.ui.components.ProductPlpItem
import resources.R
import pds.theme.PdsTheme

/**
 * One gap serves as the row's top padding, the gap after the image and the gap after the current
 * price, so changing it moves all three.
 */
private val rowSpacing = 8.dp

/**
 * The caller's padding is applied before fillMaxWidth, so it insets both the badge and the row
 * inside the full width.
 */
@Composable
fun PdsHorizontalProductCard(
    padding: PaddingValues,
    product: ProductPlpItem,
    onClickProduct: (ProductPlpItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth(1f)
    ) {
        // The branches exclude each other: a product with stickers never shows the gift or set
        // badge, even when hasGift or hasSet is true. With none of the three, no header is drawn,
        // but the row below still keeps its 8 dp top padding.
        if (product.stickers.isNotEmpty()) {
            StickerHeader(
                contentPadding = PaddingValues(4.dp, 2.dp, 4.dp, 2.dp),
                modifier = Modifier.fillMaxWidth(1f),
                stickers = product.stickers
            )
        } else if (product.hasGift) {
            // clip comes before background, so the rectangular fill takes the 4 dp rounded
            // corners, and the padding after it sits inside the fill. The test tag lets UI tests
            // find this badge.
            PdsText(
                text = stringResource(R.string.gift),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(PdsTheme.colors.base.primary, RectangleShape)
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .testTag("gift"),
                color = PdsTheme.colors.inverse.primary,
                style = PdsTheme.typography.regular.s
            )
        } else if (product.hasSet) {
            // Same layout as the gift badge, but with the secondary accent colours and the "set"
            // test tag.
            PdsText(
                text = stringResource(R.string.in_set),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(PdsTheme.colors.accent.secondary, RectangleShape)
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .testTag("set"),
                color = PdsTheme.colors.onAccent.secondary,
                style = PdsTheme.typography.regular.s
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = rowSpacing)
        ) {
            // productCC may be null. Every read below goes through safe calls, so the card still
            // draws, the price text receives null instead, and the quantity text is left empty.
            val cc = product.response

            // A fixed 56 dp square with no content description; tapping it hands the whole product
            // item back to the caller.
            AsyncImage(
                model = product.image,
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clickable { onClickProduct(product) }
            )

            Spacer(modifier = Modifier.width(rowSpacing))
            // As the only weighted child of the row, this column takes whatever width is left
            // after the image, the spacer and the quantity text. A long title therefore wraps
            // instead of pushing the quantity out.
            Column(
                modifier = Modifier.weight(.8f)
            ) {
                // Titles longer than three lines are cut off with an ellipsis.
                Text(
                    text = product.title,
                    color = PdsTheme.colors.base.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = PdsTheme.typography.regular.l
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = PriceFormatter.format(cc?.totalPrice, true),
                        color = PdsTheme.colors.base.emphasis,
                        style = PdsTheme.typography.regular.l
                    )
                    Spacer(modifier = Modifier.width(rowSpacing))
                    // The old price is shown struck through when it differs from the current one
                    if (cc?.oldPrice != null && cc.oldPrice != cc.totalPrice) {
                        // Inside this branch cc is known to be non-null, so no safe call is
                        // needed. For example, oldPrice 700 with totalPrice 500 shows here struck
                        // through, while 500 and 500 hide it.
                        Text(
                            text = PriceFormatter.format(cc.oldPrice, true),
                            color = PdsTheme.colors.base.muted,
                            style = PdsTheme.typography.regular.l.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                }
            }
            // String.format turns a quantity of 2 into "x 2"; the text keeps its place in the row
            // even when it is empty.
            Text(
                text = cc?.quantity?.let { "x %s".format(it) }.orEmpty(),
                color = PdsTheme.colors.base.content,
                style = PdsTheme.typography.regular.m,
            )
        }
    }
}
