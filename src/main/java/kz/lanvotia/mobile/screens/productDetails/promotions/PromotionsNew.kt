/*
 * Renders the promotions block of the product details screen. PromotionsVMNew observes three
 * LiveData streams of ProductDetailsViewModel and keeps only promotions that have products. It
 * splits them into required gifts and at most two optional sets. Sets go to Sets, and gifts go
 * down the chain GiftsWithTimer, GiftsNew, GiftPromotionItem and Gift. For each gift, the chosen
 * product comes from the PromotionsMap, and a click sends back a copy of the promotion narrowed to
 * the clicked product. setupPromotionsNew is the entry point: it installs all of this in a
 * ComposeView inside PDSTheme.
 */
package kz.lanvotia.mobile.screens.productDetails.promotions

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.elberio.cards.PdsCard
import coil.compose.AsyncImage
import config.ApiEnvironment
import format.PriceFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotionUIModel
import mappers.withProducts
import promotiondata.PromotionsData
import promotiondata.PromotionsMap
import result.Result2
import theme.getColors
import theme.getTypography

/**
 * The gift section appears only when there is at least one gift and the map stream holds a
 * Success. A loading or failed result hides the section. The map carried by the Success is what
 * findGiftProduct reads each gift's chosen product from.
 */
@Composable
private fun GiftsWithTimer(
    gifts: ImmutableList<PromotionUIModel>,
    webLinks: Result2<PromotionsMap>,
    onGiftClicked: (PromotionUIModel) -> Unit
) {
    if (gifts.isNotEmpty() && webLinks is Result2.Success) {
        GiftsNew(gifts, webLinks.value, onGiftClicked)
    }
}

@Composable
private fun GiftsNew(
    gifts: ImmutableList<PromotionUIModel>,
    promotionsMap: PromotionsMap?,
    onGiftClicked: (PromotionUIModel) -> Unit
) {
    // When this is true, gift end dates differ, so every GiftPromotionItem draws its own timer.
    // When it is false, one shared timer is drawn above the list.
    val showTimer = hasDistinctGifts(gifts)
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(color = getColors().background.n200, shape = RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val giftToPurchaseText = stringResource(kz.lanvotia.mobile.R.string.gift_to_purchase)
        Text(
            giftToPurchaseText,
            color = getColors().neutral.n700,
            style = getTypography().heading.large
        )
        Spacer(Modifier.height(8.dp))
        // Same end date for all gifts: a single timer above the list
        if (showTimer.not()) {
            // Index 0 exists because the only caller passes a non-empty list. A single gift always
            // lands here, since hasDistinctGifts returns false for fewer than two items.
            Timer(gifts[0])
        }
        Spacer(Modifier.height(8.dp))
        GiftInfo()
        // The list position is passed on only to number the headers. Index 0 is shown as gift 1.
        gifts.forEachIndexed { index,  item ->
            val product = findGiftProduct(promotionsMap, item)
            GiftPromotionItem(item, index, product, showTimer, onGiftClicked)
        }
    }
}

// True when at least two gifts end at different times
fun hasDistinctGifts(gifts: ImmutableList<PromotionUIModel>): Boolean {
    // Every pair is compared, and the loop returns on the first mismatch. For example, with end
    // dates A, A, B, the pair (0, 2) differs, so the result is true. Empty and single-item lists
    // skip the loop and give false.
    if (gifts.size > 1) {
        for (i in gifts.indices) {
            for (j in i + 1 until gifts.size) {
                if (gifts[i].endDate != gifts[j].endDate) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Draws nothing when the promotion has a null or empty product list. Otherwise it shows a numbered
 * header, an optional timer and a bordered card with one Gift row per product. A row is marked
 * selected when its sku equals the chosen product's sku, so a null chosen product leaves every row
 * unselected.
 */
@Composable
fun GiftPromotionItem(
    promotion: PromotionUIModel,
    index: Int,
    product: ProductCC?,
    showTimer: Boolean,
    onGiftClicked: (PromotionUIModel) -> Unit
) {
    val products = promotion.result?.products
    if (!products.isNullOrEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(kz.lanvotia.mobile.R.string.gift_number, index + 1),
                    style = getTypography().heading.medium,
                    color = getColors().neutral.n800
                )
                // takeIf turns false into null, so Timer runs only when showTimer is true.
                showTimer.takeIf { it }?.run {
                    Timer(promotion)
                }
            }
            Spacer(Modifier.height(8.dp))
            PdsCard(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(
                    width = 1.dp,
                    getColors().neutral.n200
                )
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list size and each row's position are handed to Gift so it can leave out
                    // the divider after the last row.
                    products.forEachIndexed { productIndex, productCC ->
                        Gift(
                            promotion = promotion,
                            product = productCC,
                            count = products.size,
                            index = productIndex,
                            isSelected = product?.sku == productCC.sku,
                            onClick = onGiftClicked
                        )
                    }
                }
            }
        }
    }
}

/**
 * Only the first product of the matching promotion (the chosen gifts are kept by promotion id) counts
 * as the chosen one; a missing map, promotion or product list gives null.
 */
fun findGiftProduct(promotions: PromotionsMap?, item: PromotionUIModel): ProductCC? {
    return promotions
        ?.promotions
        ?.get(item.id)
        ?.result
        ?.products
        ?.firstOrNull()
}

/**
 * The current price is pinned to the top-start corner. When oldPrice is present, it sits 8dp to
 * the right on the same text baseline, grey and struck through. When oldPrice is null, only the
 * current price is shown.
 */
@Composable
internal fun Prices(price: String?, oldPrice: String?) {
    ConstraintLayout {
        val (actualPrice, oldActualPrice) = createRefs()
        Text(
            text = PriceFormatter.format(price, true),
            modifier = Modifier.constrainAs(actualPrice) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = getColors().neutral.n800,
            style = getTypography().heading.medium
        )
        oldPrice?.run {
            Text(
                PriceFormatter.format(this, true),
                modifier = Modifier.constrainAs(oldActualPrice) {
                    start.linkTo(actualPrice.end, 8.dp)
                    baseline.linkTo(actualPrice.baseline)
                },
                color = getColors().neutral.n400,
                style = getTypography().body.regular.copy(textDecoration = TextDecoration.LineThrough)
            )
        }
    }
}

/**
 * Fixed notice card, drawn once between the timer area and the gift list.
 */
@Composable
fun GiftInfo() {
    PdsCard(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = PDSTheme.colors.neutral.n100
    ) {
        val text =
            stringResource(kz.lanvotia.mobile.R.string.additional_promotion_bonuses_not_applied_promo)
        Text(
            text = text,
            modifier = Modifier
                .padding(8.dp),
            color = getColors().neutral.n600,
            style = getTypography().body.small
        )
    }
}

/**
 * Both the whole row and the radio button call onClick with the same value: the promotion narrowed
 * to this row's product by withSelectedProduct. The caller therefore learns which product was
 * picked, not just which promotion.
 */
@Composable
private fun Gift(
    promotion: PromotionUIModel,
    product: ProductCC,
    count: Int,
    index: Int,
    isSelected: Boolean,
    onClick: (PromotionUIModel)-> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable { onClick(withSelectedProduct(promotion, product)) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PDSRadioButton(
                size = Size.S,
                state = PDSRadioButtonState(true, isSelected)
            ) {
                onClick(withSelectedProduct(promotion, product))
            }
            Spacer(Modifier.width(16.dp))
            val image = product.image.orEmpty()
            // The image host depends on ApiEnvironment.isProduction. The picture path is that
            // host, a fixed images path, the image name and a .jpg suffix.
            val baseUrl = if (ApiEnvironment.isProduction) "https://api.store.example/" else "https://bapi.store.example/"
            // No image name means no picture at all
            val url = if (image.isNotEmpty()) {
                baseUrl + "f3/api/v1/images/" + image + ".jpg"
            } else {
                ""
            }
            AsyncImage(url, null, modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = product.title.orEmpty(),
                    style = getTypography().body.regular,
                    color = getColors().neutral.n600
                )
                Prices(product.price, product.oldPrice)
            }
        }
        // Separates rows inside the card. With count 3, rows 0 and 1 get a divider and row 2 does
        // not.
        if (index != count - 1) {
            Divider(color = getColors().neutral.n100)
        }
    }
}

/**
 * Returns a copy of the promotion whose result is rebuilt by withProducts from a list holding only
 * the given product. A null product gives an empty list, and a null result stays null.
 */
fun withSelectedProduct(promotion: PromotionUIModel, product: ProductCC?) = promotion.copy(
    result = promotion.result?.let { withProducts(it, listOfNotNull(product)) }
)

/**
 * Each observeAsState starts from a Success around a default-constructed object. This means the
 * first composition, before any LiveData emits, takes the loaded path instead of treating the data
 * as missing.
 */
@Composable
private fun PromotionsVMNew(
    viewModel: ProductDetailsViewModel = hiltViewModel(),
    onSetClicked: (PromotionUIModel, ProductCC?) -> Unit,
    onGiftClicked: (PromotionUIModel) -> Unit,
    onDeleteSelection: (PromotionUIModel) -> Unit,
    onDeleteAll: () -> Unit
) {
    val state = viewModel.promotionUiLiveData.observeAsState(
        Result2.Success(ProductDetailsViewModel.ProductDetailsUiState())
    ).value
    val promotionsData = viewModel.detailPromotionsLiveData.observeAsState(
        Result2.Success(PromotionsData())
    ).value
    val webLinks = viewModel.webLinksLiveData.observeAsState(
        Result2.Success(PromotionsMap())
    ).value

    (state as? Result2.Success)?.value?.productPromotions?.let { productPromotions ->
        (productPromotions as? Result2.Success)?.value?.apply {
            // Only promotions with at least one product survive. isRequired == true makes a gift.
            // False or null makes a set, and only the first two sets are kept, so five optional
            // promotions yield two sets.
            val allPromotions = list.filter { it.result?.products?.isNotEmpty() == true }
            val gifts =
                allPromotions.partition { it.isRequired == true }.first.filter { it.result?.products?.isNotEmpty() == true}.toImmutableList()
            val sets =
                allPromotions.partition { it.isRequired == true }.second.filter { it.result?.products?.isNotEmpty() == true }.take(2).toImmutableList()

            // This tests the unfiltered list. If every promotion lacks products, the Column is
            // still created but stays empty.
            if (list.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (sets.isNotEmpty()) {
                        // Builds an id-to-UI-model map from promotionsById, skipping null entries,
                        // and publishes it to detailPromotionsState. This runs on every
                        // composition in which sets exist.
                        if (viewModel.promotionsById.isNotEmpty()) {
                            val promotions = viewModel.promotionsById.keys
                                .filter { viewModel.promotionsById[it] != null }
                                .associate {
                                    it to viewModel.promotionsById[it]!!.toPromotionUIModel(null)
                                }
                            viewModel.detailPromotionsState.value = Result2.Success(PromotionsData(promotions))
                        }
                        (promotionsData as? Result2.Success)?.run {
                        Sets(
                            sets,
                            onSetClicked,
                            flag,
                                value,
                            onDeleteAll,
                                onDeleteSelection
                        )
                        }
                    }
                    // The gap is added only when both sections are present, so a lone section gets
                    // no extra space.
                    if (gifts.isNotEmpty() && sets.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // Called whether or not there are sets. GiftsWithTimer hides itself when there
                    // are no gifts or the map has not loaded.
                    GiftsWithTimer(gifts, webLinks, onGiftClicked)
                }
            }
        }
    }
}

/**
 * The callbacks are forwarded by name, because their order here differs from PromotionsVMNew. The
 * ViewModel is not passed in: hiltViewModel resolves it from the ViewModelStoreOwner of the
 * hosting view.
 */
fun ComposeView.setupPromotionsNew(
    onDeleteAll: () -> Unit,
    onGiftClicked: (PromotionUIModel) -> Unit,
    onDeleteSelection: (PromotionUIModel) -> Unit,
    onSetClicked: (PromotionUIModel, ProductCC?) -> Unit
) {
    setContent {
        PDSTheme {
            PromotionsVMNew(
                onSetClicked = onSetClicked,
                onGiftClicked = onGiftClicked,
                onDeleteSelection = onDeleteSelection,
                onDeleteAll = onDeleteAll
            )
        }
    }
}
