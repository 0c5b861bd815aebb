/*
 * Renders the product-details availability section with Compose. InventoryVM observes the view
 * model's cart LiveData and calls Inventory only when both the outer state and its nested
 * inventories resource are Success. Inventory reads the CartStateHolder and stacks rows from top
 * to bottom: optional fast delivery, optional express, city, delivery, pickup, then a horizontal
 * list of store cards. InfoRow and ExpressInfoRow share one layout for those rows: an icon and
 * title on the left, up to two detail strings on the right, and a trailing slot. setupInventory
 * hosts the whole section in a ComposeView inside PDSTheme and passes the three click callbacks
 * through.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import checkicon.CheckIcon
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import deliveryicon.deliveryIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.toDayLabelPlusHours
import kz.lanvotia.mobile.screens.productDetails.PdpSectionHeader
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.productDetails.common.PDPHorizontalList
import locationicon.locationIcon
import pdpinventory.CartStateHolder
import pdpinventory.PDPInventory
import pdpinventory.getAmountString
import app.elberio.cards.PdsCard
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import pdstheme.pdsColors
import pdstheme.pdsTypography
import priceformat.formatPrice
import resource.Resource
import stockformat.toPluralDayLabel
import stockicon.availableIcon
import storeicon.storeIcon

/**
 * Shows the in-stock label followed by the amount that getAmountString formats with the current
 * Context; store cards use it when the store is not a showcase.
 */
@Composable
internal fun AvailabilityAmount(
    amount: Int
) {
    // Both texts sit in a plain Row with no wrapping, so the label's trailing space is the only
    // gap between the label and the amount.
    Row {
        Text(
            text = stringResource(id = R.string.in_stock_how_much) + " ",
            color = pdsColors().neutral.secondary,
            style = pdsTypography().regular.body
        )
        Text(
            text = getAmountString(LocalContext.current, amount),
            color = pdsColors().neutral.primary,
            style = pdsTypography().bold.body
        )
    }
}

/**
 * Builds the availability card from a CartStateHolder and only forwards the callbacks: onMoreClick
 * goes to the section header, onChangeCityClick to the city row and onFastDeliveryIconClick to the
 * check icon on the fast-delivery row.
 */
@Composable
internal fun Inventory(
    pdpInventories: CartStateHolder,
    onMoreClick: () -> Unit,
    onChangeCityClick: () -> Unit,
    onFastDeliveryIconClick: () -> Unit
) {
    val pdsColors = PDSTheme.colors

    Surface(
        modifier = Modifier
            .padding(top = 8.dp),
        color = pdsColors.background.secondary
    ) {
        Column {
            val title = stringResource(id = R.string.product_availability)
            PdpSectionHeader(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                title = title,
                onClick = onMoreClick
            )
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
            // The cost is read outside the fast-delivery branch because the express row also uses
            // it to decide whether to show the free label.
            val fastDeliveryCost = pdpInventories.fastDeliveryCost
            if (pdpInventories.isFastDeliveryAvailable) {
                val fastDeliveryDate = pdpInventories.fastDeliveryDate
                // The date must be non-null and the cost must be non-null and non-empty. Otherwise
                // neither the row nor its divider is drawn, even when fast delivery is flagged as
                // available.
                if (fastDeliveryDate != null && !fastDeliveryCost.isNullOrEmpty()) {
                    // If no day label can be produced, an empty string is placed into the period
                    // format string instead.
                    val dayLabel = fastDeliveryDate.toDayLabelPlusHours(LocalContext.current) ?: ""
                    Divider(color = PDSTheme.colors.neutral.light)
                    // There is no onClick, so the period is lowercased and followed by ", ", and
                    // the formatted price comes second in the positive color. Tapping the trailing
                    // check icon calls onFastDeliveryIconClick with no visual indication.
                    InfoRow(
                        icon = IconPainter(painterResource(id = R.drawable.ic_dhl)),
                        title = stringResource(id = R.string.fast_delivery_dhl_without_icon),
                        details = listOf(
                            stringResource(
                                id = R.string.fast_delivery_period,
                                dayLabel
                            ),
                            stringResource(
                                id = R.string.fast_delivery_cost,
                                formatPrice(fastDeliveryCost, true)
                            )
                        ),
                        iconColor = null,
                        trailing = {
                            PdsIcon(
                                icon = CheckIcon(),
                                size = IconSize.s16,
                                iconColor = IconColor.brand(),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(start = 4.dp)
                                    .clickable(
                                        interactionSource = MutableInteractionSource(),
                                        indication = null,
                                        onClick = { onFastDeliveryIconClick() }
                                    )
                            )
                        }
                    )
                }
            }
            // No divider is drawn before this row. isFree holds only when the cost parses as the
            // integer 0: "0" or "00" is free, while null, "" or "0.5" gives null and so not free.
            if (pdpInventories.isExpressAvailable) {
                ExpressInfoRow(
                    isFree = fastDeliveryCost?.toIntOrNull() == 0,
                    trailing = {}
                )
            }
            Divider(color = pdsColors().neutral.light)
            // A single detail plus an onClick makes the "change" text a clickable link in the
            // interactive color. It is not lowercased and gets no comma.
            val cityStringCollection = listOf(stringResource(id = R.string.change))
            InfoRow(
                icon = locationIcon(),
                title = pdpInventories.cityName,
                details = cityStringCollection,
                onClick = onChangeCityClick,
                iconColor = IconColor.neutral(),
            )

            Divider(color = pdsColors().neutral.light)

            // The delivery period is the only detail, so it is lowercased and has no comma after
            // it.
            InfoRow(
                icon = deliveryIcon(),
                title = stringResource(id = R.string.delivery),
                details = listOf(pdpInventories.deliveryPeriod),
                iconColor = IconColor.neutral(),
            )

            Divider(color = pdsColors().neutral.light)
            val stores = pdpInventories.inventories
            val storeCount = stores.size
            // The plural resource gets storeCount both as the quantity that picks the plural form
            // and as its format argument. For example, 3 stores selects the form for 3 and inserts
            // 3. The pickup period comes first, lowercased and followed by ", ".
            InfoRow(
                icon = storeIcon(),
                title = stringResource(id = R.string.pickup),
                details = listOf(
                    pdpInventories.pickupPeriod,
                    pluralStringResource(R.plurals.from_stores, storeCount, storeCount)
                ),
                iconColor = IconColor.neutral(),
            )
            // The same list that produced the store count feeds the cards, so the count in the
            // pickup row always matches the number of cards. An empty list gives the horizontal
            // list a size of 0.
            InventoryList(stores)
            Spacer(
                modifier = Modifier
                    .size(16.dp)
            )
        }
    }
}

/**
 * Draws one store card: the name on one line, the address on up to two lines, the availability day
 * label, the working hours, and then either the showcase label or the stock amount.
 */
@Composable
fun InventoryItemUI(pdpInventory: PDPInventory, modifier: Modifier = Modifier) {
    PdsCard(modifier = modifier, shape = RoundedCornerShape(8.dp)) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(pdsColors().neutral.light, RectangleShape)
                .padding(16.dp)
        ) {
            Text(
                text = pdpInventory.storeName,
                color = pdsColors().neutral.primary,
                style = pdsTypography().bold.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = pdpInventory.address,
                color = pdsColors().neutral.secondary,
                style = pdsTypography().regular.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.size(8.dp))
            val context = LocalContext.current
            Row(verticalAlignment = Alignment.CenterVertically) {
                PdsIcon(icon = availableIcon(), size = IconSize.s16)
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(id = R.string.available) + ": ",
                    color = pdsColors().neutral.secondary,
                    style = pdsTypography().regular.body
                )
                // A null availability shows as an empty string after the "available" label instead
                // of a day label.
                Text(
                    text = pdpInventory.availability?.let { it.toPluralDayLabel(context) }.orEmpty(),
                    color = pdsColors().positive.main,
                    style = pdsTypography().bold.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            Row {
                Text(
                    text = stringResource(id = R.string.working_hours) + " ",
                    color = pdsColors().neutral.secondary,
                    style = pdsTypography().regular.body
                )
                Text(
                    text = pdpInventory.workingHours,
                    color = pdsColors().neutral.primary,
                    style = pdsTypography().bold.body
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // Showcase stores pass their amount to ShowCase, which picks the showcase label or the
            // order-only label from it. Other stores show the amount itself.
            if (pdpInventory.isShowcase) {
                ShowCase(count = pdpInventory.amount)
            } else {
                AvailabilityAmount(amount = pdpInventory.amount)
            }
        }
    }
}

/**
 * PDPHorizontalList is given only the item count and calls back with an index and a modifier. The
 * index looks up the store, and the list's modifier is passed on to the card.
 */
@Composable
fun InventoryList(pdpInventories: List<PDPInventory>) {
    PDPHorizontalList(pdpInventories.size) { index, modifier ->
        InventoryItemUI(pdpInventories[index], modifier)
    }
}

@Composable
internal fun InventoryVM(
    model: ProductDetailsViewModel = hiltViewModel(),
    onClick: () -> Unit,
    onChangeCityClick: () -> Unit,
    onFastDeliveryIconClick: () -> Unit
) {
    // Until the LiveData emits, observeAsState returns a Success that wraps a default
    // ProductDetailsUiState, so the nested inventories check runs on that default state.
    val state = model.cartContentLiveData
        .observeAsState(Resource.Success(ProductDetailsViewModel.ProductDetailsUiState()))
        .value
    // Loading, Empty and Error render nothing at both the outer and the nested level, so the
    // section is simply absent until inventories are Success.
    when (state) {
        is Resource.Loading -> {}
        is Resource.Empty -> {}
        is Resource.Success -> {
            when (val inventories = state.data.inventories) {
                is Resource.Loading -> {}
                is Resource.Empty -> {}
                is Resource.Success -> {
                    Inventory(
                        inventories.data,
                        onClick,
                        onChangeCityClick,
                        onFastDeliveryIconClick
                    )
                }
                is Resource.Error -> {}
            }
        }
        is Resource.Error -> {}
    }
}

/**
 * The label is drawn in the theme's positive color whichever of the two strings is chosen.
 */
@Composable
fun ShowCase(count: Int) {
    // One or more showcase units show the showcase label; a count of 0 or less shows the
    // order-only label.
    val text = if (count >= 1) R.string.showcase else R.string.only_order

    Text(
        text = stringResource(id = text),
        color = PDSTheme.colors.positive.main,
        style = PDSTheme.typography.bold.body
    )
}

/**
 * Mirrors InfoRow's layout but shows an animated rocket image instead of an icon. It uses
 * different padding, a plain Row instead of a FlowRow, and the brand color for the second detail.
 */
@Composable
fun ExpressInfoRow(
    isFree: Boolean = false,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {}
) {
    // The list always holds at least the 60-minute text, so details[0] below always exists. The
    // lowercased "free" text is added as a second entry only when isFree is true.
    val details = mutableListOf(stringResource(id = R.string.in_60_min))
    if (isFree) {
        details.add(stringResource(id = R.string.free).lowercase())
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val context = LocalContext.current
            // Animated GIFs are decoded with ImageDecoder from API 28 and with GifDecoder below it
            val imageLoader = remember {
                ImageLoader.Builder(context)
                    .components {
                        if (Build.VERSION.SDK_INT >= 28) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build()
            }
            // Size.ORIGINAL decodes the raw animation at its own size, and the Image modifier then
            // draws it at 28dp.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.raw.rocket_green)
                    .size(Size.ORIGINAL)
                    .build(),
                imageLoader = imageLoader
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .clip(RoundedCornerShape(21.3.dp))
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.express),
                color = pdsColors().neutral.primary,
                style = pdsTypography().bold.body
            )
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without onClick, a second detail adds ", " to the first. For example, "In 60 min"
            // plus "free" shows "in 60 min, " and then "free" in the brand color.
            if (onClick == null) {
                Text(
                    text = details[0].lowercase() + if (details.size > 1) ", " else "",
                    color = pdsColors().neutral.secondary,
                    style = pdsTypography().regular.body
                )
            } else {
                Text(
                    text = details[0],
                    modifier = Modifier.clickable(onClick = onClick),
                    color = pdsColors().interactive.main,
                    style = pdsTypography().bold.link
                )
            }
            if (details.size > 1) {
                Text(
                    text = details[1],
                    color = pdsColors().brand.main,
                    style = pdsTypography().regular.body
                )
            }
        }
        // Inventory passes an empty trailing lambda here, so nothing is drawn after the details.
        trailing()
    }
}

/**
 * Lays out one row. details must hold at least one entry because details[0] is read without a
 * check, and only the first two entries are ever shown.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InfoRow(
    icon: IconPainter,
    title: String,
    details: List<String>,
    onClick: (() -> Unit)? = null,
    iconColor: IconColor? = null,
    trailing: @Composable () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 3, 0.5 and 5 split the width left after trailing is measured. The title gets
        // 3/8.5 of it, the gap 0.5/8.5 and the details 5/8.5.
        Row(
            modifier = Modifier.weight(3f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(icon = icon, iconColor = iconColor)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                color = pdsColors().neutral.primary,
                style = pdsTypography().bold.body
            )
        }
        Spacer(modifier = Modifier.weight(0.5f))
        // FlowRow moves the second detail onto a new line, still right-aligned, when both do not
        // fit in the details width.
        FlowRow(
            modifier = Modifier.weight(5f),
            horizontalArrangement = Arrangement.End
        ) {
            // A non-clickable first detail is lowercased and gets ", " only when a second detail
            // follows.
            if (onClick == null) {
                Text(
                    text = details[0].lowercase() + if (details.size > 1) ", " else "",
                    color = pdsColors().neutral.secondary,
                    style = pdsTypography().regular.body
                )
            } else {
                // The clickable variant keeps the original casing and link style and never adds a
                // comma, even if a second detail exists.
                Text(
                    text = details[0],
                    modifier = Modifier.clickable(onClick = onClick),
                    color = pdsColors().interactive.main,
                    style = pdsTypography().bold.link
                )
            }
            // The second detail is drawn in the positive color. In the fast-delivery and pickup
            // rows this colors the price and the store count.
            if (details.size > 1) {
                Text(
                    text = details[1],
                    color = pdsColors().positive.main,
                    style = pdsTypography().regular.body
                )
            }
        }
        trailing()
    }
}

/**
 * Hosts the section inside an existing ComposeView. InventoryVM gets its ProductDetailsViewModel
 * from the default hiltViewModel() argument, and onClick becomes the header's more action.
 */
fun ComposeView.setupInventory(
    onClick: () -> Unit,
    onChangeCityClick: () -> Unit,
    onFastDeliveryIconClick: () -> Unit
) {
    setContent {
        // PDSTheme wraps the content, so the PDSTheme.colors and typography values read inside the
        // section come from this theme.
        PDSTheme {
            InventoryVM(
                onClick = onClick,
                onChangeCityClick = onChangeCityClick,
                onFastDeliveryIconClick = onFastDeliveryIconClick
            )
        }
    }
}
