/*
 * Composable content that shows CertificateVariants for one cart product. When a sku is picked, a
 * copy of that product is added to the cart through the fragment's view model.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.components.CertificateVariants
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * Certificate variants sheet; the chosen sku is added to the cart as a certificate.
 */
class CartsBlockCertificateSheet(
    private val sheetState: PdsModalBottomSheetState,
    private val cart: ProductCart,
    private val fragment: CartNewFragment,
) {
    @Composable
    operator fun invoke() {
        CertificateVariants(
            sheetState,
            cart,
            { sku ->
                val model = fragment.cartViewModel
                // The copy keeps every other field of cart but replaces the id with the chosen
                // sku, sets the product brand to "certificate" and clears isGiftCard.
                model.addProductToCart(
                    cart.copy(
                        id = sku,
                        cartProduct = cart.cartProduct.copy(brand = "certificate"),
                        isGiftCard = false,
                    ),
                )
            },
            fragment.cartViewModel,
        )
    }
}
