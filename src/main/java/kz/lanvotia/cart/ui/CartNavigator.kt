package kz.lanvotia.cart.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.mobile.R

interface CartNavigator {

    fun navToDeliveryStores(fragment: CartNewFragment)

    fun navigateToProductDetails(
        fragment: CartNewFragment,
        sku: String,
        image: String,
        title: String,
        categoryType: String,
        reesBlockId: String?
    )

    fun navigateToGallery(fragment: CartNewFragment, index: Int, images: List<String>)

    fun navigateToSimilarProductsBottomSheet(fragment: CartNewFragment, sku: String)

    /** A cart line's page (its sku, image, title and type as the cart line gives them). */
    fun openFragment(
        fragment: CartNewFragment,
        productId: String,
        productSku: String,
        productTitle: String,
        productImage: String,
    ) = CartNavigatorDefaults.openFragment(this, fragment, productId, productSku, productTitle, productImage)

    /** The shop's main page (the empty cart's start shopping). */
    fun navigateToMain(fragment: CartNewFragment) {
        fragment.findNavController().navigate(R.id.mainFragment)
    }

    /** A web page in the app's web view (the trade-in page). */
    fun navigateToWebView(fragment: CartNewFragment, url: String) {
        fragment.findNavController().navigate(
            R.id.action_global_webViewFragment,
            Bundle().apply {
                putString("targetUrl", url)
                putString("title", "")
            }
        )
    }

    /** Checkout with the cart as it stands (CartContentEntity.current); the cart type's code is not among checkout's arguments. */
    fun navToCheckout(fragment: CartNewFragment, cartTypeCode: String) {
        fragment.findNavController().navigate(R.id.checkoutMainFragment)
    }

    /** A recommended product's page, from its block. */
    fun openProductDetails(fragment: CartNewFragment, product: RecommendedProductDetailsUI) =
        navigateToProductDetails(
            fragment,
            product.sku.value,
            product.image.orEmpty(),
            product.title.orEmpty(),
            product.type.orEmpty(),
            product.reesBlockId
        )

    object CartNavigatorDefaults {
        fun openFragment(
            navigator: CartNavigator,
            fragment: CartNewFragment,
            productId: String,
            productSku: String,
            productTitle: String,
            productImage: String,
        ) {
            navigator.navigateToProductDetails(
                fragment,
                productId,
                productSku,
                productTitle,
                productImage,
                null
            )
        }
    }
}
