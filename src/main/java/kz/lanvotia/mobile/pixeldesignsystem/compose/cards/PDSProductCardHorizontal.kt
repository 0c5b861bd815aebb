/*
 * Draws a horizontal product card from a single ProductPlpItem, using a ConstraintLayout whose
 * children are matched to a ConstraintSet by layoutId strings. An image carousel sits on the left
 * below a sticker header. The title, prices, credit offer, rating, delivery and buttons are
 * stacked in a chain to the right of the carousel. A remembered selection flag is written by the
 * sticker header's callback and read by the carousel. The isLoading flag is passed to every block
 * so each can draw its shimmer placeholder.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import formatting.formatPrice
import icons.PdsIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.rating.RatingBar
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.noRippleClickable
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import pixel.R
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import theme.PixelTheme

/**
 * Renders one card; stickerActions may be null, which turns the card and carousel taps into
 * no-ops, and buttonContentAddToCart is a slot forwarded unchanged to the buttons block.
 */
@Composable
fun PDSProductCardHorizontal(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    productPLP: ProductPlpItem,
    stickerActions: StickerListActions?,
    isLoading: Boolean = false,
    isCreditVisible: Boolean,
    isDeliveryVisible: Boolean,
    buttonContentAddToCart: @Composable (Modifier) -> Unit
) {
    // Carousel sits under the sticker header; the detail blocks are stacked to its right.
    val constraintSet = ConstraintSet {
        // These id strings must match the layoutId values given to the children below exactly; for
        // example, PdsCarousel uses "carousel", so renaming one side alone breaks its placement.
        val stickerHeader = createRefFor("sticker_header")
        val carousel = createRefFor("carousel")
        val productDetailedInfo = createRefFor("product_detailed_info")
        val ratingLayout = createRefFor("rating_layout")
        val deliveryLayout = createRefFor("delivery_layout")
        val takeAwayLayout = createRefFor("take_away_layout")
        val buttonsLayout = createRefFor("buttons_layout")

        // The 8dp top margin keeps the images clear of the stickers. With wrapContent width, the
        // carousel's measured width decides where every right-hand block starts.
        constrain(carousel) {
            start.linkTo(parent.start)
            top.linkTo(stickerHeader.bottom, 8.dp)
            width = Dimension.wrapContent
        }
        constrain(stickerHeader) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            linkTo(start = stickerHeader.start, end = parent.start, bias = 0f)
        }
        // Every right-hand block links its start to carousel.end with a 16dp gap, so the detail
        // column is always offset by the image width plus 16dp.
        constrain(productDetailedInfo) {
            start.linkTo(carousel.end, 16.dp)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
        // The rating row has no end constraint, so it keeps its content width and stays aligned to
        // the start edge.
        constrain(ratingLayout) {
            top.linkTo(productDetailedInfo.bottom)
            start.linkTo(carousel.end, 16.dp)
        }
        constrain(deliveryLayout) {
            start.linkTo(carousel.end, 16.dp)
            top.linkTo(ratingLayout.bottom)
            end.linkTo(parent.end)
        }
        constrain(takeAwayLayout) {
            start.linkTo(carousel.end, 16.dp)
            end.linkTo(parent.end)
            top.linkTo(deliveryLayout.bottom)
        }
        constrain(buttonsLayout) {
            start.linkTo(carousel.end, 16.dp)
            end.linkTo(parent.end)
            top.linkTo(takeAwayLayout.bottom)
        }
    }

    // The theme colors are read once here and used only for the card background.
    val colors = PDSTheme.colors

    // Tapping anywhere on the card sends the product to onProductClick; padding is applied after
    // the background, so the background also fills the padded area.
    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = modifier
            .background(colors.background.primary)
            .padding(contentPadding)
            .fillMaxWidth()
            .noRippleClickable { stickerActions?.onProductClick(productPLP) }
    ) {
        // This state lives inside the layout content, so it resets whenever this composable leaves
        // the composition; StickerHeader writes it through its isSelected callback.
        val isSelected = remember { mutableStateOf(false) }

        StickerHeader(
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
            modifier = Modifier
                .layoutId("sticker_header")
                .fillMaxWidth(),
            stickers = productPLP.stickers,
            isLoading = isLoading,
            isSelected = { isSelected.value = it },
        )

        // The page count lambda reads images.size, so the pager follows the current list; an empty
        // image list gives zero pages.
        val pagerState = rememberPagerState(initialPage = 0) { productPLP.images.size }
        // The carousel is highlighted only when isCreditVisible is true and the header has
        // reported a selection; either one being false turns it off.
        PdsCarousel(
            images = productPLP.images,
            height = 160f,
            onClick = { stickerActions?.onProductClick(productPLP) },
            pagerState = pagerState,
            modifier = Modifier.layoutId("carousel"),
            isLoading = isLoading,
            footerContent = {
                if (productPLP.isGift) {
                    // The gift badge takes precedence: when both isGift and isSet are true, only
                    // this badge appears.
                    PdsText(
                        text = stringResource(R.string.plus_gift),
                        modifier = Modifier
                            .clip(RoundedCornerShape(24))
                            .background(PixelTheme.colors.promo.gift)
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .testTag("gift"),
                        color = PixelTheme.colors.content.inverse,
                        style = PixelTheme.typography.bold.caption,
                    )
                } else if (productPLP.isSet) {
                    // The set badge uses 3dp vertical padding where the gift badge uses 2dp, on a
                    // surface background with brand-colored text.
                    PdsText(
                        text = stringResource(R.string.plus_set),
                        modifier = Modifier
                            .clip(RoundedCornerShape(24))
                            .background(PixelTheme.colors.content.surface)
                            .padding(horizontal = 4.dp, vertical = 3.dp)
                            .testTag("set"),
                        color = PixelTheme.colors.brand.main,
                        style = PixelTheme.typography.bold.caption,
                    )
                }
            },
            isSelected = isCreditVisible && isSelected.value
        )


        Column(
            modifier = Modifier.layoutId("product_detailed_info"),
        ) {
            // With minLines and maxLines both set to 2, the title always takes two lines of
            // height, so cards line up; longer titles end with an ellipsis.
            Text(
                text = productPLP.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .shimmer(isLoading),
                color = Color(0xFF1D1D1D),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = PixelTheme.typography.regular.body,
            )

            // The price and bonus row is drawn below the title.
            priceWithBonusBlock(productPLP, isLoading)

            val productCC = productPLP.productCC
            // Checking creditTerms for null lets productCC be used without ?. inside the block;
            // when either one is null, no credit box is drawn.
            if (productCC?.creditTerms != null) {
                // Builds a bold payment amount followed by a regular term; with months = 12 the
                // text reads "<formatted payment> ₸ x 12 <month_short>.".
                val creditText = buildAnnotatedString {
                    withStyle(PixelTheme.typography.bold.body.toSpanStyle()) {
                        append("${productCC.creditTerms?.monthlyPayment?.toDouble().formatPrice()} ₸")
                    }
                    withStyle(PixelTheme.typography.regular.body.toSpanStyle()) {
                        append(" x ${productCC.creditTerms?.months}")
                        append(" ${stringResource(R.string.month_short)}.")
                    }
                }
                // The modifier order puts the 4dp top padding outside the grey rounded background,
                // so the gap sits above the box rather than inside it.
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .background(Color(0xFFF0F2F7), RoundedCornerShape(4.dp))
                        .wrapContentSize()
                        .shimmer(isLoading)
                ) {
                    Text(
                        text = creditText,
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                        color = PixelTheme.colors.content.primary,
                    )
                }
            }

            // oldPrice is shown exactly as given, with no formatting, in 14sp struck-through
            // secondary text.
            val oldPrice = productPLP.oldPrice
            if (oldPrice != null) {
                val oldPriceStyle = PixelTheme.typography.regular.body.copy(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    textDecoration = TextDecoration.LineThrough
                )
                Text(
                    text = oldPrice,
                    color = PixelTheme.colors.content.secondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .shimmer(isLoading),
                    style = oldPriceStyle,
                )
            }
        }

        // The shimmer is applied to the whole row, so during loading it covers whichever rating
        // variant is drawn.
        Row(
            modifier = Modifier
                .layoutId("rating_layout")
                .padding(top = 8.dp)
                .shimmer(isLoading),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val hasRating = productPLP.hasRating
            if (hasRating) {
                // Commas are swapped for dots before parsing, so "4,5" becomes 4.5f; a string that
                // still fails to parse gives null and falls to the no-rating text.
                val rating = productPLP.rating
                    .replace(',', '.')
                    .orEmpty()
                    .toFloatOrNull()
                if (rating != null) {
                    // The label shows the normalized string, not the parsed float, so "4,5" is
                    // displayed as "4.5".
                    Text(
                        text = productPLP.rating.replace(',', '.'),
                        color = Color(0xFFFBB800),
                        style = PixelTheme.typography.bold.body.copy(fontSize = 14.sp),
                    )
                    // The parsed value drives the star fill, using 10-unit stars spaced 4dp apart
                    // and the same amber as the rating label.
                    RatingBar(
                        rating = rating,
                        starSize = 10,
                        emptyIcon = PdsIcons.starEmpty.painter,
                        filledIcon = PdsIcons.starFilled.painter,
                        modifier = Modifier.padding(start = 6.dp),
                        emptyColor = Color(0xFFCBCBCB),
                        filledColor = Color(0xFFFBB800),
                        spacing = 4.dp,
                    )
                    // The reviews count follows an em dash; for example, 37 reviews shows as "—
                    // 37".
                    Text(
                        text = "— ${productPLP.reviewsCount}",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF292D32),
                        style = PixelTheme.typography.regular.caption.copy(fontSize = 12.sp),
                    )
                } else {
                    // A rating string that cannot be parsed produces the same no-rating text as a
                    // product without a rating.
                    Text(
                        text = stringResource(R.string.no_rating),
                        color = Color(0xFF797D86),
                        style = PixelTheme.typography.regular.body,
                    )
                }
            }
            // This branch handles products with hasRating false; together with the branch above,
            // every card shows either a rating or the no-rating text.
            if (!hasRating) {
                Text(
                    text = stringResource(R.string.no_rating),
                    color = Color(0xFF797D86),
                    style = PixelTheme.typography.regular.body,
                )
            }
        }

        // Delivery details are drawn only as far as isDeliveryVisible allows; this block receives
        // the same loading flag as the others.
        deliveryBlock(productPLP, isDeliveryVisible, isLoading)


        // The add-to-cart slot and the actions are passed on here, so the buttons block decides
        // how the cart button is placed and how clicks reach stickerActions.
        productButtonsBlock(productPLP, buttonContentAddToCart, stickerActions, isLoading)
    }
}
