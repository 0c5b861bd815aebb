package kz.lanvotia.cart.ui.technoservice

import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

/*
 * The names under which the services sheet reads an offer (CartServiceItem's getters): an offer is
 * shown selected while it is in the cart; an installation's black status is its isBlackStatus.
 */
val CartServiceItem.title: String get() = getTitle()
val CartServiceItem.price: Int get() = getPrice()
val CartServiceItem.sku: String get() = getSku().value
val CartServiceItem.descriptions: List<String> get() = getDescriptions()
val CartServiceItem.isSelected: Boolean get() = isInCart()
val CartServiceItem.InstallationsUi.blackStatus: Boolean get() = isBlackStatus
