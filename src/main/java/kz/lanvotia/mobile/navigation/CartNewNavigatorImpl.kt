/*
 * Carries out cart-screen navigation requests on the fragment's nav controller or as modal bottom
 * sheets. Product details are opened with a bundle built from the arguments. The gallery and
 * similar-products views each get a fresh bottom-sheet state, and that same state object is handed
 * to the sheet content. The delivery-store flow navigates to the checkout map and records the
 * store id sent back as a fragment result in the mutable selectedStoreId field.
 */
package kz.lanvotia.mobile.navigation

import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import kz.lanvotia.cart.ui.CartNavigator
import kz.lanvotia.cart.ui.CartNewFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.productDetails.adapter.gallery.GalleryBottomSheet
import kz.lanvotia.mobile.screens.profile.favorites.similarProducts.SimilarProductsBottomSheet
import app.ui.components.toMonthlyAmount
import androidx.core.os.bundleOf
import kotlinx.collections.immutable.toImmutableList

class CartNewNavigatorImpl : CartNavigator {
    /**
     * Null until a store result arrives. Later results overwrite it.
     */
    var selectedStoreId: String? = null

    override fun navToDeliveryStores(fragment: CartNewFragment) {
        // Registers the listener after navigating. A result without "SELECTED_STORE_ID" leaves the
        // earlier value in place.
        fragment.findNavController().navigate(R.id.nav_checkout_map)
        // Remembers the store picked on the checkout map screen.
        fragment.setFragmentResultListener("SELECTED_STORE_KEY") { _, bundle ->
            bundle.getString("SELECTED_STORE_ID")?.let { storeId ->
                selectedStoreId = storeId
            }
        }
    }

    override fun navigateToProductDetails(
        fragment: CartNewFragment,
        sku: String,
        image: String,
        title: String,
        categoryType: String,
        reesBlockId: String?
    ) {
        // A null reesBlockId is sent as an empty string, so the destination always receives a
        // String under that key.
        fragment.findNavController().navigate(
            R.id.productDetailsFragment,
            bundleOf(
                "referrer" to AppScreen(Screen.Cart),
                "sku" to sku,
                "image" to image,
                "title" to title,
                "categoryType" to categoryType,
                "reesBlockId" to (reesBlockId ?: "")
            )
        )
    }

    override fun navigateToGallery(
        fragment: CartNewFragment,
        index: Int,
        images: List<String>
    ) {
        // skipHalfExpanded is set to true. The sheet and its content share this one state
        // instance.
        val state = PdsModalBottomSheetState(skipHalfExpanded = true)
        fragment.showBottomSheet(state) {
            GalleryBottomSheet(
                modalBottomSheetState = state,
                images = images.toImmutableList(),
                initialPosition = index
            )
        }
    }

    override fun navigateToSimilarProductsBottomSheet(
        fragment: CartNewFragment,
        sku: String
    ) {
        val state = PdsModalBottomSheetState(skipHalfExpanded = true)
        // This product-details bundle differs from navigateToProductDetails: it has no
        // "categoryType" key, "image" is null when the product has no images, "reesBlockId" is
        // passed through unchanged, and it adds the monthly loan amount.
        fragment.showBottomSheet(state) {
            SimilarProductsBottomSheet(
                bottomSheetState = state,
                productSku = sku,
                navigateToCart = { fragment.findNavController().navigate(R.id.cartFragment) },
                onCartClick = { productPlp ->
                    fragment.findNavController().navigate(
                        R.id.productDetailsFragment,
                        bundleOf(
                            "referrer" to AppScreen(Screen.Cart),
                            "sku" to productPlp.sku,
                            "image" to productPlp.images.getOrNull(0),
                            "title" to productPlp.title,
                            "reesBlockId" to productPlp.reesBlockId,
                            "longPaymentProduct" to toMonthlyAmount(productPlp.loanPayment)
                        )
                    )
                }
            )
        }
    }
}
