/*
 * Renders one product tile for a listing as a ConstraintLayout: a sticker header over an image
 * carousel, then the title, an empty rating slot, a price row and a cart control beside a like
 * button. Each child is placed only through its layoutId string, so every id in the ConstraintSet
 * must match the one set in that child's modifier. User actions go to the nullable listener, and a
 * null listener turns them into no-ops. isInCart swaps the cart button for a quantity stepper and
 * hides the like button, and isOverlayVisible carries the sticker header's expanded state to the
 * carousel.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import catalog.R
import app.resources3.StickerListActions
import kotlinx.collections.immutable.persistentListOf
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.pdsClickable
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import app.ui.components.ProductPlpItem
import theme.DesignTokens

@Composable
fun PDSAirbaProductCard(
    contentPadding: PaddingValues,
    productPLP: ProductPlpItem,
    listener: StickerListActions?,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    isLoading: Boolean = false
) {
    val defaultPadding = 8.dp

    // Built on every recomposition without remember, so the like button's visibility below always
    // follows the current productPLP.isInCart.
    val constraintSet = ConstraintSet {
        val stickerHeader = createRefFor("sticker_header")
        val carousel = createRefFor("carousel")
        val productNameRef = createRefFor("product_name")
        val ratingLayout = createRefFor("rating_layout")
        val priceLayout = createRefFor("price_layout")
        val addToCartBt = createRefFor("add_to_cart_bt")
        val likeBt = createRefFor("like_bt")

        // SpreadInside puts the cart control at the start edge and the like button at the end
        // edge, with any free space between them.
        createHorizontalChain(addToCartBt, likeBt, chainStyle = ChainStyle.SpreadInside)

        constrain(carousel) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
        // Pinned to the parent top like the carousel, so the two overlap; the carousel's 20.dp top
        // padding pushes the images below the stickers.
        constrain(stickerHeader) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            linkTo(start = stickerHeader.start, end = parent.start, bias = 0f)
        }
        // Title, rating, price and cart control form a vertical stack, each linked to the bottom
        // of the one above.
        constrain(productNameRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(carousel.bottom)
        }
        constrain(ratingLayout) {
            start.linkTo(parent.start)
            top.linkTo(productNameRef.bottom)
            end.linkTo(parent.end)
        }
        constrain(priceLayout) {
            start.linkTo(parent.start)
            top.linkTo(ratingLayout.bottom)
            end.linkTo(parent.end)
        }
        // Linking to the parent bottom makes this the last row and sets the card's bottom edge.
        constrain(addToCartBt) {
            start.linkTo(parent.start)
            end.linkTo(likeBt.start)
            top.linkTo(priceLayout.bottom)
            bottom.linkTo(parent.bottom)
        }
        // Top and bottom are tied to the cart control, so the like button is centred vertically
        // against it in either cart state.
        constrain(likeBt) {
            start.linkTo(addToCartBt.end)
            end.linkTo(parent.end)
            bottom.linkTo(addToCartBt.bottom)
            top.linkTo(addToCartBt.top)
            // The like button is hidden once the product is in the cart
            visibility = if (productPLP.isInCart) Visibility.Gone else Visibility.Visible
        }
    }

    val colors = PDSTheme.colors

    // The whole card is clickable and reports a product click; the inner buttons handle their own
    // taps.
    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = modifier
            .clip(RoundedCornerShape(8))
            .background(colors.background.primary)
            .padding(contentPadding)
            .pdsClickable { listener?.onProductClick(productPLP) },
    ) {
        // Written by the sticker header through onExpandedChange and read by the carousel, so
        // expanding stickers can drive the carousel overlay.
        var isOverlayVisible by remember { mutableStateOf(false) }

        StickerHeader(
            PaddingValues(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
            Modifier
                .layoutId("sticker_header")
                .fillMaxWidth()
                .padding(horizontal = defaultPadding),
            if (isExpanded) persistentListOf() else productPLP.stickers,
            onExpandedChange = { isOverlayVisible = it }
        )

        // The page count lambda reads images.size, so the pager follows the current image list and
        // always starts on the first page.
        val imagePager = rememberPagerState(initialPage = 0) {
            productPLP.images.size
        }
        PdsCarousel(
            productPLP.images,
            if (isLoading) 160.dp else 140.dp,
            { listener?.onProductClick(productPLP) },
            imagePager,
            Modifier
                .layoutId("carousel")
                .padding(top = 20.dp),
            isExpanded,
            isOverlayVisible = isOverlayVisible
        )

        // Reserve space for three lines of the product name
        val productNameHeight = with(LocalDensity.current) {
            // lineHeight is an sp value, so it is turned into dp with the current density and font
            // scale. For example, 20.sp at font scale 1 gives 20.dp, and times 3 gives 60.dp.
            DesignTokens.typography.body.medium.lineHeight.toDp()
        } * 3
        // The fixed height keeps the price row at the same offset for every card, whatever the
        // title's length; longer titles are cut at three lines with an ellipsis.
        Text(
            text = productPLP.title,
            modifier = Modifier
                .padding(start = defaultPadding, top = defaultPadding, end = defaultPadding)
                .layoutId("product_name")
                .height(productNameHeight)
                .shimmer(isExpanded),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = DesignTokens.typography.body.medium
        )

        // An empty placeholder that keeps the rating_layout reference in the chain, so
        // price_layout can link to its bottom.
        Box(Modifier.layoutId("rating_layout"))

        Row(
            modifier = Modifier
                .layoutId("price_layout")
                .padding(start = defaultPadding, top = defaultPadding, end = defaultPadding)
                .shimmer(isExpanded),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = productPLP.price,
                color = DesignTokens.colors.text.primary,
                style = DesignTokens.typography.title.small
            )
            // The spacer is always added, even when there is no old price.
            Spacer(Modifier.width(defaultPadding))
            // Copied to a local so the null check can smart-cast it for the Text below.
            val oldPrice = productPLP.oldPrice
            if (oldPrice != null) {
                Text(
                    text = oldPrice,
                    color = DesignTokens.colors.text.tertiary,
                    style = DesignTokens.typography.body.small.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
        }

        // Both branches use the add_to_cart_bt id, so the same constraints and chain apply
        // whichever control is shown.
        if (!productPLP.isInCart) {
            PDSButton(
                onClick = { listener?.onAddToCart(productPLP) },
                modifier = Modifier
                    .padding(start = defaultPadding, top = 12.dp)
                    .layoutId("add_to_cart_bt"),
                text = stringResource(if (productPLP.isPreorder) R.string.preorder_button else R.string.into_cart),
                size = ButtonSize.M,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled
            )
        } else {
            // The stepper fills the available width so the minus and plus buttons sit at its two
            // ends.
            Row(
                modifier = Modifier
                    .padding(start = defaultPadding, top = 12.dp, end = defaultPadding)
                    .layoutId("add_to_cart_bt")
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PDSButton(
                    onClick = { listener?.onRemoveFromCart(productPLP) },
                    text = "-",
                    size = ButtonSize.M,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.Enabled
                )
                // Weight 1 lets the quantity take all the space between the two buttons, centred.
                // The quantity string is shown as given.
                Text(
                    text = productPLP.quantity,
                    modifier = Modifier.weight(1f),
                    color = DesignTokens.colors.text.secondary,
                    textAlign = TextAlign.Center
                )
                // The plus button sends the same onAddToCart event as the single cart button.
                PDSButton(
                    onClick = { listener?.onAddToCart(productPLP) },
                    text = "+",
                    size = ButtonSize.M,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.Enabled
                )
            }
        }

        // Always composed; whether it shows is set only by the visibility in the ConstraintSet,
        // which hides it while the product is in the cart.
        LikeButton(
            productPLP,
            Modifier
                .padding(start = defaultPadding, top = 12.dp, end = defaultPadding)
                .layoutId("like_bt")
                .clickable { listener?.onFavoriteClick(productPLP) }
        )
    }
}
