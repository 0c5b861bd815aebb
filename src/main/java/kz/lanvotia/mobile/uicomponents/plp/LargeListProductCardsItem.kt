/*
 * Builds the content of one lazy-list item, a product card chosen by product type, from a shared
 * products state. The returned lambda reads products.value at the item index each time it runs, so
 * cards follow the latest list. The same index also goes to the cart button as the analytics
 * position. Sticker and cart callbacks all go through the optional listener.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.unit.dp
import cartparams.AddToCartParams
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PDSAirbaLargeProductCard
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PDSProductCardHorizontal
import kz.lanvotia.mobile.uicomponents.addtocart.SetupAddToCartButton
import app.resources3.StickerListActions
import productlist.FeedbackPage
import app.ui.components.ProductPlpSample

/**
 * Precondition: the index must be within products.value, or the lookup throws. The block arguments
 * showHeader, title, subtitle, screen and sourceTitle are only passed on to the cart parameters.
 */
fun LargeListProductCardsItem(
    productType: PlpProductType,
    listener: StickerListActions?,
    isFirstPage: Boolean,
    products: State<List<FeedbackPage>>,
    showHeader: Boolean,
    title: String,
    subtitle: String,
    screen: Screen,
    sourceTitle: String?,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    // Keyed by SKU so each card keeps its own state when the list changes
    key(products.value[index].element().sku) {
        // Only AIRBA_FRESH and LANVOTIA render a card; any other type leaves the item empty.
        when (productType) {
            // AIRBA_FRESH shows the large card with sticker actions only and no cart button.
            PlpProductType.AIRBA_FRESH -> {
                // isStickerLoading is true while the entry is a ProductPlpSample instance rather
                // than a regular entry.
                PDSAirbaLargeProductCard(
                    PaddingValues(16.dp),
                    product = products.value[index].element(),
                    stickerActions = listener,
                    isStickerLoading = products.value[index] is ProductPlpSample,
                )
            }

            // LANVOTIA shows the horizontal card with a cart slot. It also passes isFirstPage,
            // which the large card does not take.
            PlpProductType.LANVOTIA -> {
                // cartActions reads products.value[index] again when the slot composes. A null
                // isAvailable counts as available. The first callback ignores its
                // CartContentEntity and passes the item to listener.onItemOpened. The second
                // passes it to onStickerRemoved. Both do nothing when listener is null.
                PDSProductCardHorizontal(
                    PaddingValues(16.dp),
                    product = products.value[index].element(),
                    stickerActions = listener,
                    isStickerLoading = products.value[index] is ProductPlpSample,
                    isFirstPage = isFirstPage,
                    isCompact = false,
                    cartActions = { modifier ->
                        val item = products.value[index].element()
                        val isAvailable = item.isAvailable ?: true
                        SetupAddToCartButton(
                            modifier = modifier,
                            params = AddToCartParams(
                                sku = item.sku,
                                brand = item.brand,
                                categories = item.categories,
                                productType = item.type,
                                merchantProduct = item.merchantProduct,
                                reesBlockId = item.reesBlockId,
                                response = item.response,
                                isPreorder = item.isPreorder,
                                isInCart = item.isInCart,
                                isAvailable = isAvailable,
                                showHeader = showHeader,
                                blockTitle = title,
                                position = index,
                                blockSubTitle = subtitle,
                                null,
                                false,
                                null,
                                screen = screen,
                                sourcePlpTitle = sourceTitle
                            ),
                            size = ButtonSize.M,
                            { _: CartContentEntity -> listener?.onItemOpened(item) },
                            { listener?.onStickerRemoved(item) },
                            true
                        )
                    },
                )
            }

            else -> {}
        }
    }
}
