/*
 * Renders one product as a card: a fixed image, the name, a price row and an action button,
 * stacked top to bottom by a ConstraintLayout. Tapping the card or the image passes the product to
 * onCardClicked, and the button passes it to onActionBtClicked. isLoading only adds shimmer to the
 * name and the price row. The string ids created in the ConstraintSet must match the layoutId
 * values on the children.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import product.ProductPlp
import resources.R
import theme.AppTheme

@Composable
fun PDSServiceCard(
    contentPadding: PaddingValues,
    productPLP: ProductPlp,
    modifier: Modifier = Modifier,
    onActionBtClicked: (product: ProductPlp) -> Unit,
    onCardClicked: (product: ProductPlp) -> Unit,
    isLoading: Boolean = false,
) {
    val padding = 8.dp

    // Shadows the parameter so the caller's modifier is extended, not replaced. Clip comes before
    // background so the surface colour is drawn with the 8 dp rounded corners.
    val modifier = modifier
        .clip(RoundedCornerShape(8.dp))
        .background(PDSTheme.colors.background.surface, RectangleShape)
        .padding(contentPadding)
        .clickableDebounce { onCardClicked.invoke(productPLP) }

    // The image is a fixed 150 dp square. Its 10 dp padding leaves 130 dp for the drawing.
    val size = 150.dp

    ConstraintLayout(
        modifier = modifier,
        constraintSet = ConstraintSet {

            // Each id here must equal a child's layoutId string exactly. If one differs, that
            // child gets no constraints from this set.
            val productNameRef = createRefFor("product_name")
            val priceLayoutRef = createRefFor("price_layout")
            val carouselRef = createRefFor("carousel")
            val addToCartBtRef = createRefFor("add_to_cart_bt")
            // Each element links its top to the element above and its bottom to the one below,
            // forming one vertical chain. Linking both start and end to the parent centres each
            // element horizontally.
            constrain(carouselRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(productNameRef.top)
            }

            constrain(productNameRef) {
                top.linkTo(carouselRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(priceLayoutRef.top)
            }

            constrain(priceLayoutRef) {
                top.linkTo(productNameRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(addToCartBtRef.top)
            }

            // Only this link carries a margin. The 12 dp gap separates the button from the price
            // row.
            constrain(addToCartBtRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(priceLayoutRef.bottom, 12.dp)
                bottom.linkTo(parent.bottom)
            }
        },
    ) {
        // The image has its own click handler that repeats the card's, so a tap here also reaches
        // onCardClicked with the same product.
        Image(
            painter = painterResource(id = R.drawable.ic_product_service_image),
            contentDescription = null,
            modifier = Modifier
                .clickableDebounce { onCardClicked.invoke(productPLP) }
                .size(size)
                .padding(10.dp)
                .layoutId("carousel"),
            contentScale = ContentScale.Fit
        )

        // Padding is applied before height, so the fixed height covers only the text area. For
        // example, a 20 sp line height at font scale 1 gives 60 dp, and the 8 dp top padding makes
        // the slot 68 dp high. A one-line name still takes the full slot.
        Text(
            text = productPLP.name,
            modifier = Modifier
                .padding(start = padding, end = padding, top = padding)
                .layoutId("product_name")
                // Reserve room for three lines of the name
                .height(with(LocalDensity.current) { AppTheme.typography.body.medium.lineHeight.toDp() } * 3)
                .shimmer(isLoading),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTheme.typography.body.medium,
        )

        // The shimmer covers the whole row, so both prices are masked together while loading.
        Row(
            modifier = Modifier
                .layoutId("price_layout")
                .padding(start = padding, end = padding, top = padding)
                .shimmer(isLoading),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = productPLP.price,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title.large,
            )

            Spacer(modifier = Modifier.width(padding))

            val oldPrice = productPLP.oldPrice
            // The struck-through old price is drawn only when oldPrice is non-null. With no old
            // price, the row ends with the spacer after the current price.
            if (oldPrice != null) {
                Text(
                    text = oldPrice,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body.small.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
        }

        // Text and style are chosen independently. The text comes from isPreorder and the style
        // from isInCart, so a preorder item already in the cart shows preorder text in outline
        // style. The state stays Enabled even while isLoading is true.
        PDSButton(
            modifier = Modifier
                .layoutId("add_to_cart_bt")
                .padding(start = padding, end = padding),
            text = stringResource(
                if (productPLP.isPreorder) {
                    R.string.preorder_button
                } else {
                    R.string.into_cart
                }
            ),
            size = ButtonSize.M,
            style = if (productPLP.isInCart) {
                ButtonStyle.OUTLINE
            } else {
                ButtonStyle.SECONDARY
            },
            onClick = {
                onActionBtClicked.invoke(productPLP)
            },
            state = ButtonState.Enabled
        )
    }
}
