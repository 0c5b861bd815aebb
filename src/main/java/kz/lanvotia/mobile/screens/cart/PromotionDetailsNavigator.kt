/*
 * Opens the product details screen through the fragment's navigation controller. It passes the
 * tapped product's sku, title, image and category type, plus a Cart referrer.
 * CartPromotionsHandler gives one to each PromotionsAdapter it builds.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.navigation.fragment.findNavController

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen

import types.CursorFactoryFunction

import bundle.BundleBuilder

class PromotionDetailsNavigator(private val cartFragment: CartFragment) : CursorFactoryFunction {
    override fun invoke(sku: String, title: String, image: String?, categoryType: String?) {
        cartFragment.findNavController().navigate(
            R.id.productDetailsFragment, BundleBuilder.build(
                "referrer" to AppScreen(Screen.Cart),
                "sku" to sku,
                "image" to image,
                "title" to title,
                "categoryType" to categoryType
            )
        )
    }
}
