package kz.lanvotia.cart.ui

import kz.lanvotia.mobile.navigation.CartNewNavigatorImpl

interface CartNavigator {

    object CartNavigatorDefaults {
        fun openFragment(
            navigator: CartNavigator,
            fragment: CartNewFragment,
            productId: String,
            productSku: String,
            productTitle: String,
            productImage: String,
        ) {
            (navigator as CartNewNavigatorImpl).navigateToProductDetails(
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
