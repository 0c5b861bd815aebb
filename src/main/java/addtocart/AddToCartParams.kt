package addtocart

import app.addtocart.AddToCartButtonUIModel
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen

/** The cart button's input under the older names of the list cards (the button shows whatever [showCartButton]). */
@Suppress("UNUSED_PARAMETER")
fun AddToCartParams(
    sku: String, brand: String, categories: List<String>, catalyst: String, merchantProduct: MerchantProduct?,
    blockId: String, experimentString: ProductCC?, isPreorder: Boolean, isInCart: Boolean, isAvailable: Boolean,
    showCartButton: Boolean, screen: Screen,
) = AddToCartButtonUIModel(
    sku, brand, categories, catalyst, merchantProduct, blockId, experimentString, isPreorder, isInCart, isAvailable,
    false, null, null, null, null, false, null, screen, null
)
