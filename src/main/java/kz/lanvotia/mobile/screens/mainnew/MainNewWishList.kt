package kz.lanvotia.mobile.screens.mainnew

import kz.lanvotia.domain.models.products.ProductCC

/** A card's heart: takes [product] off the wish list when [remove], else adds it (a guest is asked to sign in). */
internal fun MainNewFragment.addOrRemoveFromWishList(product: ProductCC, remove: Boolean) =
    if (remove) mainViewModel.deleteFromWishList(product.sku.orEmpty()) else mainViewModel.addToWishList(product)
