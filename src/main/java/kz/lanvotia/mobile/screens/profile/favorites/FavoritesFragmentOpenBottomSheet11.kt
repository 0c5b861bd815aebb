/*
 * Handler that navigates from the favourites fragment to the cart screen each time it is invoked.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

internal class FavoritesFragmentOpenBottomSheet11(private val fragment: FavoritesFragment): Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.cartFragment)
    }
}
