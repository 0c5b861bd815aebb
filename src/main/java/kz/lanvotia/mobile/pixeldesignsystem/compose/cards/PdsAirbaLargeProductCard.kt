/*
 * Draws a horizontal product card from a ProductPLP: a sticker header on top, an image carousel on
 * the left, and the name, price, description and cart controls to its right. A ConstraintSet
 * places the children by matching the layoutId strings set in the composable. Card taps, carousel
 * page changes, cart buttons and the like button all call the nullable ProductCardListener, so
 * with a null listener they do nothing. The cart area changes with isInCart, and isSelected is
 * handed to the sticker header, the carousel and the shimmer modifiers.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import app.pds.icons.IconColor
import common.ProductCardListener
import common.R
import app.icons5.HeartIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.pdsClickable
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import products.ProductPLP
import pds.theme.PdsTheme

/**
 * Shows the colour heart as it comes when isFavorite is true, and the linear heart tinted grey30
 * otherwise. It sets no click handling of its own, so taps work only if the caller's modifier adds
 * them.
 */
@Composable
fun LikeButton(productPLP: ProductPLP, modifier: Modifier){
    if (productPLP.isFavorite){
        renderIcon(
            icon = HeartIcons.heartColor(),
            modifier = modifier
        )
    } else {
        renderIcon(
            icon = HeartIcons.heartLinear(),
            modifier = modifier,
            color = IconColor.grey30
        )
    }

}

/**
 * The opt-in covers the foundation pager API used through rememberPagerState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PDSAirbaLargeProductCard(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    productPLP: ProductPLP,
    listener: ProductCardListener?,
    isSelected: Boolean = false,
) {
    // The property getter builds a new ConstraintSet on every read, so each recomposition gets a
    // fresh set. Its ids must match the layoutId strings given to the children below.
    val constraints = PdsAirbaLargeProductCardConstraints
    val images = productPLP.images

    ConstraintLayout(
        constraintSet = constraints,
        modifier = modifier
            .background(PDSTheme.colors.specialColors.gosCert)
            .padding(contentPadding)
            .fillMaxWidth()
            .pdsClickable {
                listener?.onProductClick(productPLP)
            }
    ) {
        // onAction is an empty lambda, so sticker actions on this card do nothing.
        StickerHeader(
            onAction = {},
            stickers = productPLP.stickers,
            contentPadding = PaddingValues(
                start = 4.dp,
                top = 2.dp,
                end = 4.dp,
                bottom = 2.dp,
            ),
            modifier = Modifier
                .layoutId("sticker_header")
                .fillMaxWidth(),
            isSelected = isSelected,
        )

        // pageCount is read through a lambda from images.size. An empty image list gives zero
        // pages, and initialPage 0 is the first image.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = {
                images.size
            }
        )
        // Turning to a new page calls onProductClick, the same call a tap on the card makes, so
        // the listener cannot tell a swipe from a tap.
        PdsCarousel(
            modifier = Modifier.layoutId("carousel"),
            images = images,
            height = 94.dp,
            pagerState = pagerState,
            onPageChanged = {
                listener?.onProductClick(productPLP)
            },
            isSelected = isSelected,
        )

        Text(
            modifier = Modifier
                .layoutId("product_name")
                .shimmer(isSelected),
            text = productPLP.name,
            color = PdsTheme.colors.backgroundColors.white,
            style = PdsTheme.typography.regular.m,
        )

        // This empty Box fills the rating_layout slot under the carousel. With no content it takes
        // up no height.
        Box(
            modifier = Modifier
                .layoutId("rating_layout")
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .layoutId("price_layout")
                .padding(top = 8.dp)
                .shimmer(isSelected)
        ) {
            Text(
                text = productPLP.price,
                color = PdsTheme.colors.palette.textAccent,
                style = PdsTheme.typography.h.spaciousStyle,
            )
            Spacer(
                modifier = Modifier.width(
                    width = 8.dp
                )
            )
            // When oldPrice is null only the current price is drawn, but the 8.dp Spacer before it
            // still stays in the row.
            productPLP.oldPrice?.let {
                Text(
                    modifier = Modifier.shimmer(isSelected),
                    text = it,
                    color = PdsTheme.colors.backgroundColors.mediumDark,
                    style = PdsTheme.typography.regular.m.copy(textDecoration = TextDecoration.LineThrough),
                )
            }
        }
        // A null shortDescription becomes an empty AnnotatedString. The element stays in the
        // layout, so the cart control can still anchor to its bottom. Long text is cut at three
        // lines.
        Text(
            text = productPLP.shortDescription ?: AnnotatedString(""),
            color = PdsTheme.colors.backgroundColors.mediumDark,
            maxLines = 3,
            style = PdsTheme.typography.regular.s,
            modifier = Modifier.padding(top = 8.dp).layoutId("short_description_text").shimmer(isSelected)
        )

        // Both branches use the layoutId add_to_cart_bt, so the same constraint places either the
        // single button or the quantity row.
        if (!productPLP.isInCart) {
            PDSButton(
                modifier = Modifier
                    .layoutId("add_to_cart_bt")
                    .padding(top = 12.dp),
                onClick = {
                    listener?.onAddToCart(productPLP)
                },
                text = stringResource(
                    if (productPLP.isPreorder) {
                        // isPreorder picks only the button label. The click calls onAddToCart in
                        // both cases.
                        R.string.preorder_button
                    } else {
                        R.string.into_cart
                    }
                ),
                size = ButtonSize.M,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled,
            )
        } else {
            // Once the product is in the cart, the row shows minus, the quantity text as it comes,
            // and plus. Minus calls onRemoveFromCart, and plus calls onAddToCart, the same call
            // the first add button makes.
            Row(
                modifier = Modifier
                    .layoutId("add_to_cart_bt")
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PDSButton(
                    onClick = {
                        listener?.onRemoveFromCart(productPLP)
                    },
                    text = "-",
                    state = ButtonState.Enabled,
                    size = ButtonSize.M,
                    style = ButtonStyle.OUTLINE
                )
                Text(
                    text = productPLP.quantity,
                    color = PdsTheme.colors.backgroundColors.white,
                    textAlign = TextAlign.Center
                )
                PDSButton(
                    onClick = {
                        listener?.onAddToCart(productPLP)
                    },
                    text = "+",
                    state = ButtonState.Enabled,
                    size = ButtonSize.M,
                    style = ButtonStyle.OUTLINE
                )
            }
        }


        // The like button is only composed while the product is not in the cart.
        if (!productPLP.isInCart){
            LikeButton(
                productPLP = productPLP,
                modifier = Modifier
                    .padding(start = 8.dp, top = 12.dp)
                    .layoutId("like_bt")
                    .clickable {
                        listener?.onLikeClick(productPLP)
                    },
            )
        }

    }
}

/**
 * Vertical chain of the right-hand column: product name, then price, then description, then the
 * cart control, each linked to the bottom of the one above. The carousel and rating slot form the
 * left column.
 */
private val PdsAirbaLargeProductCardConstraints: ConstraintSet
    get() {
        return ConstraintSet {
            val stickerHeader = createRefFor("sticker_header")

            val carousel = createRefFor("carousel")

            val productName = createRefFor("product_name")

            val ratingLayout = createRefFor("rating_layout")

            val priceLayout = createRefFor("price_layout")

            val addToCartBt = createRefFor("add_to_cart_bt")
            val likeBt = createRefFor("like_bt")
            val shortDescriptionText = createRefFor("short_description_text")

            constrain(carousel) {
                start.linkTo(parent.start)
                // The carousel starts at the parent's start edge. Its width is not constrained, so
                // its size comes from PdsCarousel itself. The 16.dp top margin matches
                // productName, so both columns start at the same height.
                top.linkTo(stickerHeader.bottom, 16.dp)
                height = Dimension.wrapContent
            }

            // The header is pinned to the parent's top and end edges, and the rest of the layout
            // hangs below it.
            constrain(stickerHeader) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                linkTo(start = stickerHeader.start, end = parent.start, bias = 0f)
            }

            // Text blocks sit to the right of the carousel and fill the remaining width
            constrain(productName) {
                // The name shares the carousel's top anchor of 16.dp below the sticker header.
                start.linkTo(carousel.end, 16.dp)
                end.linkTo(parent.end)
                top.linkTo(stickerHeader.bottom, 16.dp)
                width = Dimension.fillToConstraints
            }

            // The rating slot takes the carousel's exact width by linking to both of its edges.
            constrain(ratingLayout) {
                start.linkTo(carousel.start)
                top.linkTo(carousel.bottom)
                end.linkTo(carousel.end)
                width = Dimension.fillToConstraints
            }

            constrain(priceLayout) {
                start.linkTo(carousel.end, 16.dp)
                // No margin is set here. The 8.dp gap under the name comes from the Row's own top
                // padding.
                top.linkTo(productName.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }

            constrain(shortDescriptionText) {
                start.linkTo(carousel.end, 16.dp)
                end.linkTo(parent.end)
                // The gap above the description comes from its own 8.dp top padding, not from this
                // link.
                top.linkTo(priceLayout.bottom)
                width = Dimension.fillToConstraints
            }

            constrain(addToCartBt) {
                start.linkTo(carousel.end, 16.dp)
                // The cart control's end is tied to the like button's start, so the two share one
                // line. fillToConstraints lets the control take all the width that is left.
                end.linkTo(likeBt.start)
                top.linkTo(shortDescriptionText.bottom)
                // This pairs the top with the parent's bottom. It replaces a plain top link, so
                // the control is centred in any space between the description and the card's
                // bottom.
                linkTo(top = shortDescriptionText.bottom, bottom = parent.bottom)
                width = Dimension.fillToConstraints
            }

            // The like button sits in the space after the cart control. It is vertically centred
            // on that control by linking its top and bottom to the control's edges.
            constrain(likeBt){
                start.linkTo(addToCartBt.end)
                end.linkTo(parent.end)
                top.linkTo(addToCartBt.top)
                bottom.linkTo(addToCartBt.bottom)
            }


        }
    }
