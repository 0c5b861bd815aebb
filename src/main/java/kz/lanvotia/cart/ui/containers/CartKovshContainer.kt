/*
 * Renders the cart's present section from a StateFlow of CartPromotionsInput, recomposing whenever
 * the flow emits a new value. CartKovshContainer reads the current value and picks a branch: a
 * card listing the chosen presents (CartKovshPresents, with one ItemKovshSelected row per item) or
 * a prompt card (ItemCartKovshHelp) inviting the user to pick one. The same onClick reaches both
 * the Change and Choose buttons, so either opens the selection. A tap on a listed present goes out
 * through onClickProduct with four positional Strings. Apart from the collected state value, the
 * composables share no state.
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSTextImage
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kotlinx.coroutines.flow.StateFlow
import ui.cart.CartPromotionsInput
import ui.cart.CartItem2
import pricing.PriceFormatter
import app.res.DrawableIds
import app.res.ServiceResIds
import pdstheme.pdsColors
import pdstheme.pdsTypography
import app.elberio.cards.PdsCard
import coil.compose.AsyncImage

@Composable
fun CartKovshContainer(
    kovshState: StateFlow<CartPromotionsInput?>,
    onClickProduct: (String, String, String, String) -> Unit,
    onClick: () -> Unit,
) {
    // collectAsState starts with the StateFlow's current value, so the first frame already matches
    // the state, and later emissions trigger recomposition; every later read goes through
    // kovsh.value.
    val kovsh = kovshState.collectAsState()
    // Nothing is rendered, including the top spacer, when the state is null or show is false.
    if (kovsh.value?.show == true) {
        // A Spacer has zero size, so top padding of 8dp adds an 8dp gap above whichever card
        // follows, or above nothing when neither card is shown.
        Spacer(modifier = Modifier.padding(top = 8.dp))
        // Example: with show true, promotions [a, b] give the presents card; empty promotions with
        // items [x] give the prompt; when both lists are empty, only the 8dp spacer is drawn.
        if (kovsh.value?.promotions?.isNotEmpty() == true) {
            // The elvis turns the nullable promotions into the non-null List<CartItem2> that
            // CartKovshPresents takes.
            val bonuses = kovsh.value?.promotions ?: emptyList()
            CartKovshPresents(
                items = bonuses,
                onClick = onClick,
                onClickProduct = onClickProduct,
            )
        } else {
            // No present chosen yet: offer to pick one if any are available
            if (kovsh.value?.items?.isNotEmpty() == true) {
                // This modifier is placed ahead of ItemCartKovshHelp's own clickable, so the 16dp
                // padding and background wrap the card from outside and the padded band does not
                // respond to taps.
                ItemCartKovshHelp(
                    modifier = Modifier
                        .background(getLocalColors().current.background.light, shape = RectangleShape)
                        .padding(16.dp),
                    text = stringResource(id = ServiceResIds.present_gift),
                    onClick = onClick,
                )
            }
        }
    }
}

@Composable
fun CartKovshPresents(
    items: List<CartItem2>,
    onClick: () -> Unit,
    onClickProduct: (String, String, String, String) -> Unit,
) {
    // The background comes before the padding in the chain, so the light colour also fills the
    // 16dp horizontal and 8dp vertical band around the rounded, bordered card.
    PdsCard(
        modifier = Modifier
            .background(getLocalColors().current.background.light, shape = RectangleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, getLocalColors().current.neutral.light),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                PDSTextImage(
                    icon = DrawableIds.ic_cart_present,
                    text = stringResource(id = ServiceResIds.gift_from_lanvotia),
                    color = getLocalColors().current.neutral.darkest,
                    style = LocalTypography.current.bold.regular,
                )

                // Change calls the same onClick as the prompt's Choose button, so the selection
                // flow opens from either state.
                PDSButton(
                    onClick = onClick,
                    modifier = Modifier
                        .height(20.dp),
                    text = stringResource(id = ServiceResIds.change),
                    size = ButtonSize.XS,
                    style = ButtonStyle.TERTIARY,
                    state = ButtonState.Enabled,
                )
            }
            Spacer(
                modifier = Modifier.padding(top = 12.dp),
            )
            // forEachIndexed supplies the index the divider check needs. An empty list leaves only
            // the header row and the 12dp gap below it.
            items.forEachIndexed { index, item ->
                ItemKovshSelected(
                    modifier = Modifier.clickable {
                        // Arguments are passed by position as sku, image, title,
                        // productType, because the callback takes four untyped Strings. Reordering
                        // them here or at the receiver silently swaps fields.
                        onClickProduct(
                            item.sku,
                            item.image,
                            item.title,
                            item.productType,
                        )
                    },
                    item = item,
                )
                // Divider between items, none after the last one
                if (index != items.size - 1) {
                    // The padding comes before height and background, so each divider takes 21dp
                    // in total: 10dp above, a 1dp coloured line, and 10dp below. Only the 1dp line
                    // is painted.
                    Spacer(
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                getLocalColors().current.neutral.lightest,
                                shape = RectangleShape,
                            ),
                    )
                }
            }
        }
    }
}

@Composable
fun ItemCartKovshHelp(text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // The clickable sits on the whole card, so a tap anywhere on it calls onClick. With the
    // default empty lambda, neither the card nor the button does anything.
    PdsCard(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(getLocalColors().current.background.light, shape = RectangleShape)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(width = 1.dp, color = getLocalColors().current.accent.medium),
        elevation = 0.dp,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PDSTextImage(
                icon = DrawableIds.ic_cart_present,
                text = text,
                color = getLocalColors().current.neutral.darkest,
                style = LocalTypography.current.bold.regular,
                modifier = Modifier.padding(16.dp),
            )
            // The button calls the same onClick as the card around it, so Choose and the rest of
            // the card behave alike.
            PDSButton(
                onClick = onClick,
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = ServiceResIds.choose),
                size = ButtonSize.XS,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled,
            )
        }
    }
}

/**
 * Draws a single present row: a 36dp image, then the title above the current and old prices.
 */
@Composable
fun ItemKovshSelected(modifier: Modifier = Modifier, item: CartItem2) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        AsyncImage(
            model = item.image,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
        )
        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxLines = 1 keeps long titles to one line, so every row stays the same height.
            Text(
                text = item.title,
                color = pdsColors().neutral.dark,
                maxLines = 1,
                style = pdsTypography().medium.regular,
            )
            Spacer(modifier = Modifier.padding(top = 4.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each price goes through PriceFormatter.formatPrice with a null second argument,
                // and " ₸" is appended to the result. The old price next to it is always drawn,
                // even when it equals the current price.
                Text(
                    text = PriceFormatter.formatPrice(item.price, null) + " ₸",
                    color = pdsColors().neutral.darkest,
                    style = pdsTypography().bold.large,
                )
                Spacer(modifier = Modifier.padding(start = 8.dp))
                // Old price, struck through
                Text(
                    text = PriceFormatter.formatPrice(item.oldPrice, null) + " ₸",
                    color = pdsColors().neutral.medium,
                    style = pdsTypography().medium.regular.copy(textDecoration = TextDecoration.LineThrough),
                )
            }
        }
    }
}
