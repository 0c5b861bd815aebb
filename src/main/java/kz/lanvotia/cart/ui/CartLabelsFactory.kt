/*
 * Builds the cart label texts from the view model's language resources anew on each call; only the
 * set label goes through the formatted-string lookup.
 */
package kz.lanvotia.cart.ui

import app.res.ServiceResIds
import ui.cart.CartLabelsUI

private class CartLabelsFactory(
    private val model: CartNewViewModel,
) : () -> CartLabelsUI {
    override fun invoke(): CartLabelsUI = CartLabelsUI(
        gift = model.languageResources.getString(res = ServiceResIds.plus_gift),
        set = model.languageResources.getFormattedString(res = ServiceResIds.plus_set),
        inDelivery = model.languageResources.getString(res = ServiceResIds.in_showcase),
        localOrCredit = model.languageResources.getString(res = ServiceResIds.local_or_credit),
    )
}
