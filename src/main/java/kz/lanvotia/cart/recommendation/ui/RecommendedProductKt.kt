/*
 * Renders one recommended-product card in Compose from a single RecommendedProductUI, sending taps
 * out through three callbacks for card, cart and wish-list clicks. RecommendedProduct sets up a
 * ConstraintLayout, creates its references and hands them to helper composables. Images pins the
 * picture and an optional gift badge. Title, Prices and Buttons are then stacked below the
 * picture, each linked to the bottom of the one before. ProductRating sits inside Prices, and
 * parseMerchantProduct is a separate helper that reads a merchant value out of a parameter list.
 */
package kz.lanvotia.cart.recommendation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import formatting.formatPrice
import app.icons5.getHeartColor
import app.icons5.getHeartLinear
import app.pds.icons.LinearIcons
import app.recommendation2.RecommendedProductUI
import kz.lanvotia.common.Param
import kz.lanvotia.mobile.pixeldesignsystem.StickerUI
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.StarsCount
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import app.resources3.StickerUiModel
import elberio.R as PdsR
import kotlinx.collections.immutable.ImmutableList as StableList
import theme.colors
import theme.typography
import kz.lanvotia.domain.models.products.MerchantProduct as MerchantProductModel
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI as RecommendedProductDetails

/**
 * Loads the URL asynchronously and scales it with Fit, so the whole picture stays visible inside
 * the size the modifier gives it; it has no content description.
 */
@Composable
fun Image(url: String, modifier: Modifier) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

/**
 * Shows the rating value, stars and review count when count is positive, and otherwise shows the
 * localized no-rating text in grey.
 */
@Composable
fun ProductRating(count: Int, rating: String) {
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (count > 0) {
            // Turns a decimal comma into a dot so toFloatOrNull can parse it, for example "4,5"
            // becomes "4.5" and then 4.5f.
            val updatedRating = rating.replace(',', '.')
            Text(
                text = updatedRating.replace(',', '.'),
                color = colors.text().accent,
                style = typography.heading.medium.copy(fontSize = 14.sp)
            )
            // If the rating does not parse, for example the string "null", the composable returns
            // at this point, so the number text is shown but the stars and the count are not.
            StarsCount(
                modifier = Modifier.padding(start = 6.dp),
                rating = updatedRating.toFloatOrNull() ?: return
            )
            Text(
                text = "($count)",
                modifier = Modifier.padding(start = 4.dp),
                color = Color(0xFF292D32),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body.small.copy(fontSize = 12.sp)
            )
        } else {
            Text(
                text = stringResource(PdsR.string.no_rating),
                color = Color(0xFF797D86),
                style = PDSTheme.typography.body.regular
            )
        }
    }
}

/**
 * Builds the card: one click on the whole card reports recommendedProduct.product, and the
 * children place themselves through the references created below.
 */
@Composable
fun RecommendedProduct(
    recommendedProduct: RecommendedProductUI,
    onToCartClicked: () -> Unit,
    addToWishList: () -> Unit,
    onProductClicked: (RecommendedProductDetails) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background and clickable, so both the fill and the ripple follow the 8 dp
    // rounded corners.
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PDSTheme.colors.background().primary)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) {
                onProductClicked(recommendedProduct.product)
            }
    ) {
        // The gift reference is passed to Images under its rating parameter, where it positions
        // the gift badge.
        val (title, prices, buttons, image, gift, favourite) = createRefs()
        Images(
            imageUrls = recommendedProduct.imageUrls,
            hasGift = recommendedProduct.hasGift,
            image = image,
            rating = gift
        )
        Title(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the title's top to the image's bottom starts the text column under
                    // the picture, and Prices and Buttons chain below it.
                    top.linkTo(image.bottom)
                },
            title = recommendedProduct.title
        )
        Prices(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .constrainAs(prices) {
                    start.linkTo(parent.start)
                    top.linkTo(title.bottom)
                },
            recommendedProduct = recommendedProduct
        )
        Buttons(
            toCartClicked = onToCartClicked,
            isInCart = recommendedProduct.isInCart,
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 4.dp)
                .constrainAs(buttons) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(prices.bottom)
                }
        )
        Stickers(stickers = recommendedProduct.stickers)
        FavouriteButton(
            addToWishList = addToWishList,
            isInWishList = recommendedProduct.isInWishList,
            modifier = Modifier.constrainAs(favourite) {
                // Only the end edge is linked, which pins the heart to the card's right side.
                end.linkTo(parent.end)
            }
        )
    }
}

/**
 * Always shows the same into-cart label and stays enabled; only the style changes, with OUTLINE
 * when the item is already in the cart and SECONDARY when it is not.
 */
@Composable
fun Buttons(toCartClicked: () -> Unit, isInCart: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        PDSButton(
            size = ButtonSize.M,
            onClick = toCartClicked,
            style = if (isInCart) {
                ButtonStyle.OUTLINE
            } else ButtonStyle.SECONDARY,
            state = ButtonState.Enabled,
            text = stringResource(kz.lanvotia.cart.recommendation.R.string.into_cart),
            modifier = Modifier.fillMaxWidth().padding(end = 8.dp)
        )
    }
}

/**
 * Uses an unbounded ripple of 20 dp radius; clickable is applied before padding, so the 8 dp
 * padding counts as part of the tap area.
 */
@Composable
fun FavouriteButton(addToWishList: () -> Unit, isInWishList: Boolean, modifier: Modifier = Modifier) {
    val finalModifier = modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false, radius = 20.dp),
            onClick = addToWishList
        ).padding(8.dp)

    // The same modifier is passed to both icons, keeping the tap area and the 8 dp padding equal
    // in each state.
    if (isInWishList)
        PdsIcon(LinearIcons.linear.getHeartColor(), finalModifier)
    else PdsIcon(LinearIcons.linear.getHeartLinear(), finalModifier)
}

/**
 * Takes the first Param whose key is "merchant" and then its first value. A null list, a missing
 * key or an empty value list all fall through to orEmpty. The resulting string is passed as both
 * constructor arguments.
 */
fun parseMerchantProduct(param: List<Param>?): MerchantProductModel =
    param?.firstOrNull { it.key == "merchant" }?.values?.firstOrNull().orEmpty().let{ MerchantProductModel(it, it) }



/**
 * Expects at least one URL, because indexing imageUrls[0] on an empty list throws.
 */
@Composable
fun ConstraintLayoutScope.Images(imageUrls: StableList<String>, hasGift: Boolean, image: ConstrainedLayoutReference, rating: ConstrainedLayoutReference) {

    Image(
        url = imageUrls[0],
        modifier = Modifier
            .constrainAs(image) {
                // The image is a fixed 140 dp square, 28 dp below the card's top and held 10 dp
                // inside both sides.
                top.linkTo(parent.top, 28.dp)
                end.linkTo(parent.end, 10.dp)
                start.linkTo(parent.start, 10.dp)
            }
            .size(140.dp)
    )

    // The badge is emitted only when hasGift is true; its background is applied before padding, so
    // the highlight covers the 4 by 2 dp padded area. Its bottom is aligned with the image's
    // bottom and its end with the card's end.
    if (hasGift)
    Text(
        text = stringResource(kz.lanvotia.cart.recommendation.R.string.plus_gift),
        modifier = Modifier.background(
            colors.surface().highlight,
            RoundedCornerShape(4.dp)
        ).constrainAs(rating) {
            bottom.linkTo(image.bottom)
            end.linkTo(parent.end)
        }.padding(horizontal = 4.dp, vertical = 2.dp),
        color = colors.text().primary,
        style = typography.heading.small
    )
}

/**
 * Stacks the rating row above a price row, left-aligned.
 */
@Composable
fun Prices(modifier: Modifier, recommendedProduct: RecommendedProductUI) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ProductRating(
            count = recommendedProduct.rating?.count?: 0,
            rating = recommendedProduct.rating?.averageRating.toString()
        )
        // Uses a nested ConstraintLayout so the old price can be aligned on the current price's
        // text baseline, not its box.
        ConstraintLayout {
            val (priceRef, regularPriceRef) = createRefs()
            Text(
                text = formatPrice(recommendedProduct.price.price, true),
                modifier = Modifier.constrainAs(priceRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
                color = colors.text().primary,
                style = typography.heading.large
            )
            // Without an old price only the current price is drawn. With one, it appears 8 dp to
            // the right of the current price, struck through and muted.
            recommendedProduct.price.oldPrice?.let {
                Text(
                    text = formatPrice(it, true),
                    modifier = Modifier.constrainAs(regularPriceRef) {
                        start.linkTo(priceRef.end, 8.dp)
                        baseline.linkTo(priceRef.baseline)
                    },
                    color = colors.text().muted,
                    style = typography.body.small.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
        }
    }
}

/**
 * Shows at most the first two stickers; FlowRow wraps them onto a new row when they do not fit,
 * with 4 dp between stickers and 8 dp between rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Stickers(stickers: StableList<StickerUiModel>) {
    FlowRow(
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        stickers.take(2).forEach {
            StickerUI(model = it)
        }
    }
}

@Composable
fun Title(
    modifier: Modifier = Modifier,
    title: String
) {
    // Density converts the style's sp line height to dp. At font scale 1, a 20.sp line height
    // becomes 20.dp, so the title is 60.dp tall whatever its length, and the prices below start at
    // the same offset on every card.
    val density = LocalDensity.current
    val textStyle = typography.body.medium
    Text(
        // reserves the height of three lines of text
        modifier = modifier.height(with(density) { textStyle.lineHeight.toDp() } * 3),
        text = title,
        color = colors.text().secondary,
        style = textStyle
    )
}
