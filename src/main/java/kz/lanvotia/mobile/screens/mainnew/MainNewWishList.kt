package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.products.ProductCC

/** A card's heart: takes [product] off the wish list when [remove], else adds it (a guest is asked to sign in). */
internal fun MainNewFragment.addOrRemoveFromWishList(product: ProductCC, remove: Boolean) {
    lifecycleScope.launch { AddOrRemoveFromWishListAction(this@addOrRemoveFromWishList, product, remove).run() }
}
