/*
 * Builds a product comparison sheet in Compose that scrolls sideways as one piece and keeps some
 * rows fixed on screen. SpecificationList turns the screen width in pixels and the product count
 * into one column width per product. It places a lazy column that is at least as wide as the
 * screen inside a horizontal scroll, and pins the product header as a sticky header. Rows that
 * must not slide sideways, such as the toolbar and the differences switch, are wrapped in
 * StaticView, which reads the same ScrollState and shifts its content back by the scroll offset.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import pds.getColors
import pds.getTypography
import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData

/**
 * Draws the "only different" label and switch as one row that stays still while the sheet scrolls
 * sideways. It spans columnWidth pixels, with StaticView's default 16 dp inset on each side.
 */
@Composable
fun ShowDifferencesBar(
    checked: Boolean,
    clickRadio: (Boolean) -> Unit,
    scrollState: ScrollState,
    columnWidth: Int,
) {
    val colors = PDSTheme.colors
    // StaticView applies this modifier to both its outer full-width box and its inner box, so the
    // background also fills the strip the inner content slides across.
    StaticView(scrollState, width = columnWidth, modifier = Modifier.background(colors.background.primary, RectangleShape)) {
        // The switch position is kept locally and starts off; it is saved, so it survives the bar
        // leaving the lazy list and the screen's re-creation. The checked parameter only drives
        // the shimmer on this row.
        var checkedState by rememberSaveable { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(getColors().background.primary, RectangleShape)
                .padding(vertical = 16.dp)
                .shimmer(checked),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.only_different),
                color = getColors().foreground.text,
                style = getTypography().body.regular
            )
            Switch(
                checked = checkedState,
                onCheckedChange = {
                    checkedState = it
                    clickRadio(it)
                },
                modifier = Modifier
                    .height(20.dp)
                    .width(36.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = getColors().accent.thumb,
                    checkedTrackColor = getColors().accent.track,
                    uncheckedThumbColor = getColors().background.primary,
                    uncheckedTrackColor = getColors().foreground.inactive,
                )
            )
        }
    }
}

/**
 * Lays out the comparison sheet: a toolbar, a sticky product header, the differences switch, and
 * the characteristic and offer blocks. All of them sit in one lazy column that a horizontal scroll
 * moves as a whole.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SpecificationList(
    isCompareMode: Boolean,
    products: List<ProductDetailsWithExtraData>,
    clickRadio: (Boolean) -> Unit,
    clickOnProduct: (ProductDetailsUI) -> Unit,
    clickDelete: (productId: String) -> Unit,
    clickWishList: (product: ProductCC, isFavorite: Boolean) -> Unit,
    clickAddToCart: (product: ProductCC) -> Unit,
    clickAddToCompareList: (productId: String, productTitle: String) -> Unit,
    columnWidth: Int,
) {
    val density = LocalDensity.current
    val scrollState: ScrollState = rememberScrollState()
    // Horizontal gaps in dp: 32 for the outer edges plus 8 between each pair of columns. Three
    // products give 8 * 2 + 32 = 48.
    val padding = 8f * (products.size - 1) + 32f
    // The screen width in dp, minus the gaps, is shared evenly with a floor of 148 dp. For
    // example, 1080 px at density 3 is 360 dp. With two products that gives (360 - 40) / 2 = 160.
    // With three it gives (360 - 48) / 3 = 104, which is raised to 148.
    val topColumnWidth = when (products.size) {
        1 -> 148f
        else -> ((density.run { columnWidth.toDp() }.value - padding) / products.size).coerceAtLeast(148f)
    }
    // Total width of the columns plus the gaps, never narrower than the screen. With three
    // products of 148 dp this is 148 * 3 + 48 = 492 dp, so the row scrolls sideways. With two it
    // is 360 dp and does not scroll.
    val listWidth =
        (topColumnWidth * products.size + padding).coerceAtLeast(density.run { columnWidth.toDp() }.value)
    // The value is null until the header is first laid out, and is read as false then.
    var expandedState by remember { mutableStateOf<Boolean?>(null) }
    Row(modifier = Modifier
        .fillMaxSize()
        .horizontalScroll(scrollState)
    ) {
        LazyColumn(
            modifier = Modifier.width(listWidth.dp),
            state = rememberLazyListState(),
        ) {
            item {
                // Zero padding lets the toolbar span the full columnWidth from the left edge.
                StaticView(scrollState, padding = 0f, width = columnWidth) {
                    CompareProductsToolbar()
                }
            }
            stickyHeader {
                Surface(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .onGloballyPositioned {
                            // This is the vertical position of the sticky item's container inside
                            // the list. A null position compares unequal to 0, so expandedState
                            // becomes false.
                            val offset = it.parentCoordinates?.positionInParent()?.y
                            // The header counts as pinned once it sits at the very top of the list.
                            expandedState = offset == 0f
                        }
                ) {
                    SpecificationListItems(
                        expandedState = expandedState ?: false,
                        isCompareMode = isCompareMode,
                        products = products,
                        columnWidth = topColumnWidth,
                        onProductClick = clickOnProduct,
                        onDeleteClick = clickDelete,
                        onWishListClick = clickWishList,
                        onAddToCartClick = clickAddToCart,
                        onAddToCompareClick = clickAddToCompareList,
                    )
                }
            }
            // The remaining blocks share one lazy item, so they are composed together rather than
            // one by one as they scroll into view.
            item {
                ShowDifferencesBar(
                    checked = isCompareMode,
                    clickRadio = clickRadio,
                    scrollState = scrollState,
                    columnWidth = columnWidth,
                )
                CommonCharacteristicsBlock(
                    isCompareMode,
                    scrollState,
                    topColumnWidth.dp,
                    columnWidth,
                    products.filter { it.productDetailsWithLoan.productDetails.sku.isNotEmpty() },
                )
                Box(modifier = Modifier.height(16.dp))
                SpecialOffersBlock(
                    isCompareMode,
                    scrollState,
                    topColumnWidth.dp,
                    columnWidth,
                    products.filter { it.productDetailsWithLoan.productDetails.sku.isNotEmpty() },
                )
                SpecificCharacteristics(
                    products.filter { it.productDetailsWithLoan.productDetails.sku.isNotEmpty() },
                    scrollState,
                    topColumnWidth,
                    columnWidth
                )
            }
        }
    }
}

/**
 * Keeps content fixed on screen inside a horizontally scrolled parent. The content is given width
 * pixels, minus padding dp on each side, and is moved right by the inset plus the current scroll
 * offset.
 */
@Composable
fun StaticView(
    scrollState: ScrollState,
    padding: Float = 16f,
    width: Int = 0,
    modifier: Modifier? = null,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val baseModifier = modifier ?: Modifier
    Box(
        modifier = baseModifier
            .fillMaxWidth()
    ) {
        Box(
            modifier = baseModifier
                .width(density.run { width.toDp() } - padding.dp * 2)
                // Shift by the horizontal scroll so the content stays in place while the row scrolls.
                .graphicsLayer {
                    // The scroll offset is already in pixels, so only the padding needs
                    // converting. With padding 16 at density 3 and a scroll of 300 px, the shift
                    // is 48 + 300 = 348 px, which cancels the scroll and leaves the 16 dp inset.
                    translationX = padding.dp.toPx() + scrollState.value
                }
        ) {
            content()
        }
    }
}
