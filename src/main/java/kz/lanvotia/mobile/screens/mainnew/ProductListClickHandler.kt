/*
 * Routes product-list sticker callbacks to the main fragment. Adding a sticker logs a click and
 * opens product details. Removing one opens the cart, and selecting one toggles the wishlist.
 * Closing, opening and reset do nothing. Each handler reaches the fragment's nav controller or
 * helpers only at call time.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.navigation.fragment.findNavController
import app.navigation.actions.ActionMainFragmentToProductDetailsFragment
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.profile.favorites.toProductCC
import navigation.navigate

class ProductListClickHandler(private val fragment: MainNewFragment) : StickerListActions {
  public override fun onItemClosed(productPLP: ProductPlpItem) {
  }

  override fun reset() {}

  public override fun onItemOpened(productPLP: ProductPlpItem) {
  }

  public override fun onStickerAdded(productPLP: ProductPlpItem) {
    fragment.mainScreenAnalytics.linkClick(productPLP.toProductCC(), "click_item")
    navigate(
      fragment.findNavController(),
      ActionMainFragmentToProductDetailsFragment(
          referrer = AppScreen(Screen.Main),
          sku = productPLP.sku,
          title = productPLP.title,
          image = productPLP.images.firstOrNull().orEmpty(),
          reesBlockId = productPLP.reesBlockId,
          scroll = 0, categoryType = null, attributionId = null, params = null
        )
    )
  }

  public override fun onStickerRemoved(productPLP: ProductPlpItem) {
    fragment.findNavController().navigate(R.id.cartFragment)
  }

  public override fun onStickerSelected(productPLP: ProductPlpItem) {
    val cc = productPLP.toProductCC()
    // A missing response counts as not in the wishlist. The current state is passed to the
    // fragment together with the product.
    val isFavourite = (productPLP.response?.isInWishList) == true
    fragment.addOrRemoveFromWishList(cc, isFavourite)
  }
}
