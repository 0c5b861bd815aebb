/*
 * Wraps the add-to-cart button for one list card. It maps the product's fields into
 * AddToCartParams and routes the button's select and remove events to the sticker actions for that
 * same product.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerListActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cart.AddToCartParams
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.uicomponents.addtocart.SetupAddToCartButton
import app.ui.components.ProductPlpItem

internal class SimpleListProductCardsItem(
    private val product: ProductPlpItem,
    private val isSelected: Boolean,
    private val pageName: String,
    private val index: Int,
    private val sectionName: String,
    private val screen: Screen,
    private val source: String,
    private val actions: StickerListActions?,
) : @Composable (Modifier) -> Unit {
    @Composable
    override operator fun invoke(modifier: Modifier) {
        // A null isAvailable is treated as available, so the button stays usable when the field is
        // missing. The select callback ignores the cart entry it receives and reports only this
        // product, and the remove callback likewise forwards just this product.
        SetupAddToCartButton(modifier, AddToCartParams(sku = product.sku, brandName = product.brand, category = product.categories, type = product.type, merchantDto = product.merchantProduct, reesBlockId = product.reesBlockId, product = product.response, isPreOrder = product.isPreorder, product.isInCart, isAvailable = product.isAvailable ?: true, isSelected, pageName = pageName, index = index, sectionName = sectionName, null, false, null, screen = screen, source = source), size = ButtonSize.M, SimpleListProductCardsSelect(actions, product), SimpleListProductCardsRemove(actions, product), true)
    }
}
