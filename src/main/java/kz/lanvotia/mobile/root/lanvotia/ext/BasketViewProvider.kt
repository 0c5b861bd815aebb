/*
 * Supplies, on each call, the bottom navigation's cart item view from the fragment's binding, or
 * null when findViewById finds none.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.view.ViewGroup
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

class BasketViewProvider(
    private val fragment: SuperAppLanvotiaFragment
) : () -> ViewGroup? {

    override fun invoke(): ViewGroup? {
        return fragment.binding.bottomNavView.findViewById(R.id.cartFragment)
    }
}
