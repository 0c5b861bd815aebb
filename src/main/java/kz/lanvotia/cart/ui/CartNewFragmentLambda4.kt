/*
 * Opens the gallery at the given position through the fragment's navigator; any navigator other
 * than CartNewNavigatorImpl makes the cast throw.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.mobile.navigation.CartNewNavigatorImpl

class CartNewFragmentTechnoServiceLambda4 (private val fragment: CartNewFragment): Function2<Int, List<String>, Unit> {
    override fun invoke(initialPos: Int, images: List<String>) {
        (fragment.cartNewNavigator as CartNewNavigatorImpl).navigateToGallery(fragment, initialPos, images)
    }
}
