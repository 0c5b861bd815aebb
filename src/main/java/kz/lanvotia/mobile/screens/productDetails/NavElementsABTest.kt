/*
 * Builds the delivery and pickup part of a product page from a NavElements value whose fields are
 * Result2 states. PdpNavElementsPromoteExpress decides whether anything is shown and counts the
 * active options to pick a card width. It then stacks the express card, the fast delivery option
 * and the pickup option in one column. Pickup and FastDelivery draw a shimmer placeholder for
 * Loading and the finished cards PickupPDP and FastDeliveryPDP for Success, and draw nothing for
 * any other state. The column's measured width is kept in composition state and read back on the
 * next composition to size the cards.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import pdp.delivery.DeliveryCost
import app.pds.icons.IconPainter
import icons.pickupIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.screens.checkoutv2.delivery.express.ExpressDeliveryBlock
import app.productdetails.NavElements
import result.Result2
import theme.appColors
import theme.appTypography

// Navigation elements of the product page with the express delivery block shown first
@Composable
fun PdpNavElementsPromoteExpress(
    navElements: NavElements,
    pickupClick: () -> kotlin.Unit,
    deliveryClick: () -> kotlin.Unit,
    fastDeliveryClick: () -> kotlin.Unit
) {
    // The block is drawn only if at least one of pickupDate, deliveryDate or
    // airbaFreshCharacteristics has left Idle; the fastDelivery state and the express flag alone
    // do not open it.
    if (navElements.pickupDate !is Result2.Idle ||
        navElements.deliveryDate !is Result2.Idle ||
        navElements.airbaFreshCharacteristics !is Result2.Idle
    ) {
        // Options that are loading or loaded, plus the express block when shown
        val activeItems = with(navElements) {
            (if (pickupDate is Result2.Success || pickupDate is Result2.Loading) 1 else 0) +
                    (if (deliveryDate is Result2.Success || deliveryDate is Result2.Loading) 1 else 0) +
                    (if (airbaFreshCharacteristics is Result2.Success || airbaFreshCharacteristics is Result2.Loading) 1 else 0) +
                    (if (hasExpressDelivery) 1 else 0)
        }

        // Starts at 0 and is filled with the measured width of the column below; the card width
        // depends on whatever fills this value.
        val rowWidth = remember {
            // Reading intValue during composition means each width reported by onSizeChanged
            // triggers a recomposition with the new value.
            mutableIntStateOf(0)
        }

        // With exactly two options each card gets an equal share of the row width
        val cardsModifier = if (activeItems == 2) {
            // The width reserves 8dp on each side and between the two cards, so a column measured
            // at 360dp gives (360 - 3 * 8) / 2 = 168dp per card. The pixel width is converted to
            // dp with the current density before the subtraction.
            Modifier.width(
                (with(LocalDensity.current) { rowWidth.intValue.toDp() } - ((activeItems + 1) * 8).dp) / activeItems
            )
        } else {
            // Any other count leaves each card to size itself.
            Modifier
        }
        // onSizeChanged comes before padding, so it reports the column's full width; the top
        // padding only adds height and does not change the stored value.
        val columnModifier =
            Modifier
                .fillMaxWidth()
                .onSizeChanged { rowWidth.intValue = it.width }
                .padding(top = 8.dp)

        Column(columnModifier) {
            // The express card fills the width itself and does not take cardsModifier.
            if (navElements.hasExpressDelivery) {
                ExpressDeliveryPDP(deliveryClick = deliveryClick)
            }
            if (navElements.hasFastDelivery) {
                // FastDelivery reads the fastDelivery state itself and draws nothing unless it is
                // Loading or Success.
                FastDelivery(
                    deliveryClick = fastDeliveryClick,
                    fastDelivery = navElements.fastDelivery,
                    modifier = cardsModifier.fillMaxHeight()
                )
            }
            // Pickup is called whatever the flags say and decides from pickupDate's state whether
            // anything appears. cardsModifier with fillMaxHeight reaches only the loading shimmer,
            // because the Success path builds PickupPDP without a modifier.
            Pickup(
                modifier = cardsModifier.fillMaxHeight(),
                pickupDate = navElements.pickupDate,
                points = navElements.points,
                pickupClick = pickupClick
            )
        }
    }
}

/**
 * Full-width 64dp card with the pickup icon, a title, the pickup date followed by a pluralised
 * store count, and a map image at the end; tapping anywhere on the card calls pickupClick.
 */
@Composable
fun PickupPDP(
    pickupDate: String,
    points: Int,
    pickupClick: () -> Unit,
) {
    // Padding comes before background and clickable, so the drawn card and its touch area are both
    // inset 8dp from each side.
    Row(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp)
            .background(
                shape = RoundedCornerShape(8.dp),
                color = appColors().surface.card
            )
            .clickable { pickupClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            renderIcon(
                pickupIcon(),
                modifier = Modifier.padding(start = 16.dp),
                size = IconSize.s32
            )
            Column {
                Text(
                    text = stringResource(
                        R.string.pickup_colon,
                    ),
                    style = appTypography().label.medium,
                    modifier = Modifier
                        .padding(top = 8.dp, start = 8.dp),
                    color = appColors().text.title
                )
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = appColors().accent.primary,
                                fontWeight = appTypography().label.bold.fontWeight
                            )
                        ) {
                            // points is both the plural quantity and the format argument: with
                            // points 3 the line is pickupDate, a space, then the from_stores
                            // plural chosen for 3 with 3 substituted into it.
                            append(
                                pickupDate +
                                        " " +
                                        pluralStringResource(
                                            R.plurals.from_stores,
                                            points,
                                            points
                                        )
                            )
                        }
                    },
                    style = appTypography().caption.regular,
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 8.dp),
                    color = appColors().neutral.secondary
                )
            }
        }

        // size does not override the row's 64dp height constraint, so the image is laid out at
        // most 64dp tall and Crop scales it to fill that box, trimming the overflow.
        Image(
            painter = painterResource(R.drawable.map_transparent),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Chooses what the pickup slot shows from the state of pickupDate.
 */
@Composable
private fun Pickup(
    pickupDate: Result2<String>,
    points: Int,
    pickupClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Idle and any other state fall through to Unit, so nothing is drawn and the column keeps no
    // space for pickup.
    when (pickupDate) {
        is Result2.Loading -> {
            val shimmerText = buildAnnotatedString {
                // The title repeated on two lines gives the shimmer roughly the size of the
                // two-line card it stands in for.
                append("${stringResource(R.string.pickup_colon)}\n${stringResource(R.string.pickup_colon)}")
            }
            NavOptionsStartLoadingShimmer(
                shimmerText,
                null,
                true,
                modifier = modifier,
                color = PDSTheme.colors.accent.primary
            )
        }

        is Result2.Success -> {
            PickupPDP(
                pickupDate = pickupDate.value,
                points = points,
                pickupClick = pickupClick
            )
        }

        else -> Unit
    }
}

@Composable
private fun FastDelivery(
    deliveryClick: () -> Unit,
    fastDelivery: Result2<DeliveryCost>,
    modifier: Modifier
) {
    when (fastDelivery) {
        is Result2.Loading -> {
            val shimmerText = buildAnnotatedString {
                // The fast delivery title with a colon, repeated on two lines, matches the two
                // text lines that FastDeliveryPDP shows once loaded.
                append("${stringResource(R.string.fast_delivery_dhl_without_icon)}:\n${stringResource(R.string.fast_delivery_dhl_without_icon)}:")
            }
            NavOptionsStartLoadingShimmer(
                shimmerText,
                null,
                true,
                modifier = modifier,
                color = PDSTheme.colors.accent.primary
            )
        }

        is Result2.Success -> {
            // The modifier is not passed on here, so the loaded card sizes itself.
            FastDeliveryPDP(fastDelivery.value, deliveryClick)
        }

        else -> Unit
    }
}

/**
 * Compact clickable row, with no background or fixed height, holding the DHL icon, a title and a
 * highlighted line that combines the delivery period and the price.
 */
@Composable
fun FastDeliveryPDP(fastDelivery: DeliveryCost, fastDeliveryClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clickable {
                fastDeliveryClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderIcon(
            icon = IconPainter(painterResource(R.drawable.ic_dhl)),
            modifier = Modifier
                .padding(start = 16.dp)
                .size(32.dp),
            contentDescription = "ic_dhl"
        )
        Column(
            modifier = Modifier.padding(start = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.fast_delivery_dhl_without_icon) + ":",
                modifier = Modifier.padding(top = 8.dp, start = 8.dp),
                color = appColors().text.title,
                style = appTypography().label.medium
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = appColors().highlight.primary,
                            fontWeight = appTypography().label.bold.fontWeight
                        )
                    ) {
                        // With minDays 2 and maxDays 5 the inner argument is "2 - " plus the
                        // fast_delivery_days plural for 5, then ", " and the fast_delivery_cost
                        // string formatted with price; that whole text is then substituted into
                        // fast_delivery_period.
                        append(
                            stringResource(
                                R.string.fast_delivery_period,
                                "${fastDelivery.minDays} - ${
                                    pluralStringResource(
                                        R.plurals.fast_delivery_days, fastDelivery.maxDays,
                                        fastDelivery.maxDays
                                    )
                                }, ${stringResource(R.string.fast_delivery_cost, fastDelivery.price)}"
                            )
                        )
                    }
                },
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                color = appColors().highlight.primary,
                style = appTypography().caption.regular
            )
        }
    }
}

/**
 * Full-width 64dp outlined card with the ExpressDeliveryBlock content on the left and an express
 * image on the right; tapping anywhere on it calls deliveryClick.
 */
@Composable
fun ExpressDeliveryPDP(deliveryClick: () -> Unit) {
    // The first padding adds an 8dp gap below the card, outside its background and border, before
    // the next option in the column; the later horizontal padding insets the card 8dp on each
    // side.
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth(1f)
            .height(64.dp)
            .padding(horizontal = 8.dp)
            .background(
                color = PDSTheme.colors.surface.card,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                shape = RoundedCornerShape(8.dp),
                color = PDSTheme.colors.neutral.secondary
            )
            .clickable {
                deliveryClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        ExpressDeliveryBlock()
        // As in PickupPDP, the 100dp image is held to the 64dp row height and cropped to fit.
        Image(
            painter = painterResource(R.drawable.express),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
