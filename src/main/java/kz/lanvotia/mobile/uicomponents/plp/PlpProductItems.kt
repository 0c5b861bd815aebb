package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addtocart.AddToCartButtonUIModel
import app.ui.components.ProductPlpSample
import common.ProductEventHandler
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PDSAirbaProductCard
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PDSProductCardHorizontal
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PDSProductCardNew
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PdsAirbaProductCard
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PdsServiceCard
import kz.lanvotia.mobile.screens.error.NoInternetScreen
import kz.lanvotia.mobile.screens.error.SomethingWrongScreen
import kz.lanvotia.mobile.uicomponents.addtocart.SetupAddToCartButton
import model.PlpElement

/** Whose products a product list shows: the Airba Fresh cards or the shop's own. */
enum class PlpProductType { AIRBA_FRESH, LANVOTIA }

@Composable
internal fun PdsNoInternetConnection(onConnectClick: () -> Unit) = NoInternetScreen(onReloadClick = onConnectClick)

@Composable
internal fun PdsErrorPage(onButtonClick: () -> Unit) = SomethingWrongScreen(onReloadClick = onButtonClick)

// A list card's cart button, handing the cart's answers on as the compiled list pieces do.
@Composable
private fun CartButton(modifier: Modifier, element: PlpElement, handler: ProductEventHandler, pageName: String?, screen: Screen) {
    val p = element.element()
    SetupAddToCartButton(
        modifier,
        AddToCartButtonUIModel(p.sku, p.brand, p.categories, p.type, p.merchantProduct, p.reesBlockId, p.response, p.isPreorder,
            p.isInCart, p.isAvailable ?: true, false, pageName, screen),
        openUnauthorized = {},
        navigateToCart = { handler.onItemOpened(p) },
        onAddedToCart = { handler.onStickerRemoved(p) },
    )
}

/** A card of the product list (one a row): the Fresh card, or the shop's horizontal card with its cart button. */
@Composable
internal fun LargeProductItem(
    element: PlpElement, position: Int, type: PlpProductType, productEventHandler: ProductEventHandler, isLargeCanPaginate: Boolean,
    isFirst: Boolean, pageName: String?, sectionName: String?, screen: Screen, source: String?,
) = key(element.element().sku) {
    val sample = element is ProductPlpSample
    when (type) {
        PlpProductType.AIRBA_FRESH -> PDSAirbaProductCard(PaddingValues(16.dp), element.element(), productEventHandler, isExpanded = true, isLoading = sample)
        PlpProductType.LANVOTIA -> PDSProductCardHorizontal(PaddingValues(16.dp), productPLP = element.element(), stickerActions = productEventHandler,
            isLoading = sample, isCreditVisible = true, isDeliveryVisible = true) { CartButton(it, element, productEventHandler, pageName, screen) }
    }
}

/** A card of the product grid: a service's card whatever the type, else the Fresh card or the shop's card with its cart button. */
@Composable
internal fun SimpleProductItem(
    element: PlpElement, position: Int, type: PlpProductType, productEventHandler: ProductEventHandler, isEnabled: Boolean,
    pageName: String?, sectionName: String?, screen: Screen, source: String?,
) = key("${element.element().sku}-$position") {
    val p = element.element()
    val sample = element is ProductPlpSample
    if (p.isService) {
        PdsServiceCard(Modifier, p, SimpleListProductCardsToggle(productEventHandler), SimpleListProductCardsAdd(productEventHandler), sample)
    } else when (type) {
        PlpProductType.AIRBA_FRESH -> PdsAirbaProductCard(Modifier, p, productEventHandler, sample)
        PlpProductType.LANVOTIA -> PDSProductCardNew(PaddingValues(8.dp), p, productEventHandler, sample) {
            CartButton(it, element, productEventHandler, pageName, screen)
        }
    }
}
