package kz.lanvotia.mobile.screens.productDetails.shortinfo

import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment

/** The trade-in block's button: opens the trade-in's page by [open]. */
fun ProductDetailsFragment.openTradeIn(open: () -> Unit) = open()
