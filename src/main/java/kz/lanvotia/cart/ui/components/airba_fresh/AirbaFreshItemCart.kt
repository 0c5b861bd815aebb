/*
 * Draws one cart row for a fresh product as a Compose card: a sticker strip, then a checkbox, a
 * tappable image, the title, prices and a per-unit line, then a favourites button and a quantity
 * counter. The composable keeps no state of its own. Everything shown comes from the ProductCart
 * passed in, and user actions go out either through that product's callbacks or through the two
 * lambdas the caller supplies. Removal is routed one of two ways depending on the current count.
 */
package kz.lanvotia.cart.ui.components.airba_fresh

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import valuetypes.Sku
import coil.compose.AsyncImage
import kz.lanvotia.cart.ui.components.ItemCartCount
import kz.lanvotia.cart.ui.components.ItemSticker
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.PDSCheckBoxState
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.PDSCheckBoxText
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.Size
import app.format.DecimalText
import formatting.PriceFormatter
import app.res.ServiceResIds
import pds.theme.PdsThemeKt

/**
 * The caller's onClickRemove gets the wrapped sku only when the last unit is removed. onClick
 * receives four strings, and only from a tap on the image.
 */
@Composable
fun AirbaFreshItemCart(
    product: ProductCart,
    onClickRemove: (Sku) -> Unit,
    onClick: (String, String, String, String) -> Unit
) {
    // Modifier order matters here: the first 2dp top padding sits outside the background, leaving
    // a strip of the parent showing between stacked rows, while the later 16dp padding lies inside
    // the coloured area.
    Column(
        Modifier
            .padding(top = 2.dp)
            .fillMaxWidth()
            .background(PDSTheme.colors.background.primary)
            .padding(16.dp)
    ) {
        Row {
            // Each sticker's colours are strings parsed by android.graphics.Color.parseColor,
            // which throws IllegalArgumentException on a string it cannot parse. An empty sticker
            // list leaves this Row empty, but the 16dp spacer below is still added.
            product.stickers.forEach {
                ItemSticker(
                    modifier = Modifier.padding(end = 4.dp),
                    content = it.title,
                    textColor = ComposeColor(Color.parseColor(it.textColor)),
                    bgColor = ComposeColor(Color.parseColor(it.backgroundColor))
                )
            }
        }
        Spacer(modifier = Modifier.padding(top = 16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox state is rebuilt from product.isSelected on every recomposition.
            // Toggling only calls the product's callback, so the box changes only once the caller
            // supplies a product with the new selection.
            PDSCheckBoxText(
                size = Size.M,
                state = PDSCheckBoxState(product.isSelected),
                onCheckedChange = product.onClickCheckBox
            )
            Spacer(modifier = Modifier.padding(start = 16.dp))
            AsyncImage(
                modifier = Modifier
                    .size(76.dp)
                    .clickable {
                        // The image tap passes the raw sku string, image URL, title and product
                        // type, in that order, and sends an empty string when the type is null.
                        onClick.invoke(
                            product.sku,
                            product.image,
                            product.title,
                            product.cartProduct.type ?: ""
                        )
                    },
                model = product.image,
                contentDescription = null
            )
            Spacer(modifier = Modifier.padding(start = 16.dp))
            Column {
                Text(
                    text = product.title,
                    color = PdsThemeKt.getColors().text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = PdsThemeKt.getTypography().body.small
                )
                Spacer(modifier = Modifier.padding(top = 8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = PriceFormatter.format(product.price, withSpace = true),
                        color = PdsThemeKt.getColors().text.accent,
                        style = PdsThemeKt.getTypography().title.large
                    )
                    // The struck-through old price appears only when it differs from the current
                    // price; for example, price 500 with oldPrice 500 hides it. The check is plain
                    // inequality, so an old price lower than the current one is also shown.
                    if (product.price != product.oldPrice) {
                        Spacer(modifier = Modifier.padding(start = 8.dp))
                        Text(
                            text = PriceFormatter.format(product.oldPrice, withSpace = true),
                            color = PdsThemeKt.getColors().text.secondary,
                            style = PdsThemeKt.getTypography().body.small.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                }
                // The line shows the unit price, then count multiplied by fresh.total, with the
                // measurement appended directly and no space. For example, count 3 and total 0.5
                // pass 1.5 to formatDecimal. The also block only scopes the value and does no null
                // check.
                product.unitMeasurementUI.also { fresh ->
                    Text(
                        text = "${PriceFormatter.format(fresh.price, withSpace = true)} x ${DecimalText.formatDecimal(product.count * fresh.total)}${fresh.measurement}",
                        color = PdsThemeKt.getColors().text.secondary,
                        style = PdsThemeKt.getTypography().body.small
                    )
                }
                Spacer(modifier = Modifier.padding(top = 8.dp))
            }
        }
        Spacer(modifier = Modifier.padding(top = 16.dp))
        // SpaceBetween pushes the favourites button to the left edge and the counter to the right
        // edge of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The button is fixed at 20dp high and always enabled, and a tap goes straight to the
            // product's wish-list callback.
            PDSButton(
                text = stringResource(ServiceResIds.to_favourites),
                onClick = { product.onClickWishList.invoke() },
                modifier = Modifier
                    .height(20.dp),
                size = ButtonSize.XS,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled
            )

            // The counter shows product.count and forwards adds directly to the product. Only the
            // decrement is intercepted.
            ItemCartCount(
                count = product.count,
                onClickAdd = product.onClickAdd,
                onClickRemove = {
                    // Decreasing the last unit removes the whole item from the cart
                    if (product.count == 1) {
                        // Only an exact count of 1 takes this path. A count of 2 calls the
                        // product's own remove and drops to 1, and any other value, including 0,
                        // also goes to the product's callback.
                        onClickRemove.invoke(Sku(product.sku))
                    } else {
                        product.onClickRemove()
                    }
                }
            )
        }
    }
}
