/*
 * Builds the techno-service and installation bottom sheet for one cart product. It derives the
 * selected skus from selectedIds, packs them with the product's fields into a CartContext, and
 * wires the sheet's callbacks to action objects bound to the same fragment.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import app.feedback2.CartContext
import kz.lanvotia.cart.ui.technoservice.technoServicesAndInstallationsBottomSheet
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartui.CartServicesUI
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import valuetypes.Sku

class CartNewFragmentTechnoServiceLambda (private val product: ProductCC, private val fragment: CartNewFragment, private val packets: List<Packet>, private val cartServices: List<CartServicesUI>, private val selectedIds: List<String>, private val sheetState: PdsModalBottomSheetState) {
    // the last selected service wins; a techno service is never taken as the plus warranty
    @Composable
    operator fun invoke() {
  // Installment takes the first packet whose sku is selected: with selectedIds [A, B] and packets
  // [B, A] it is B. Any field with no match or a null source becomes an empty string or an empty
  // list.
  technoServicesAndInstallationsBottomSheet(params = CartContext(mainProductId=product.itemId,mainProductSku=Sku(product.sku?:""),mainProductType=product.type?:"",isMainProductInCart = true, selectedSkus = CartContext.SelectedSku(installment=packets.firstOrNull( {selectedIds.contains(it.sku)})?.sku?:"", technoService = cartServices.lastOrNull( {selectedIds.contains(it.sku)&&it.isTechnoService})?.sku?: "", technoServicePlus = cartServices.lastOrNull( {selectedIds.contains(it.sku)&&!it.isTechnoService&&it.isTechnoServicePlus})?.sku?: ""),categoryList=product.categories?: emptyList()),onAddToCartClick = TechnoServiceClickAction(fragment),sheetState = sheetState,onLearningMoreClick = TechnoServiceUrlAction(fragment),onFeedbackClick = CartNewFragmentTechnoServiceLambda3(fragment),onFeedbackShown = CartNewFragmentTechnoServiceLambda4(fragment))}
}
