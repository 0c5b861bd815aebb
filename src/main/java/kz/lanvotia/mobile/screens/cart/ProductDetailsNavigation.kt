/*
 * Navigates from the cart to the product details destination, sending the product fields and a
 * Cart referrer in one bundle.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.navigation.fragment.findNavController
import bundles.BundleBuilder
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen

/**
 * image and categoryType may be null and go to the bundle builder unchanged.
 */
fun CartFragment.navigateToProductDetails(sku: String, title: String, image: String?, categoryType: String?) =
    findNavController().navigate(
        R.id.productDetailsFragment,
        BundleBuilder.buildBundle(
            "referrer" to AppScreen(Screen.Cart),
            "sku" to sku,
            "image" to image,
            "title" to title,
            "categoryType" to categoryType,
        ),
    )
