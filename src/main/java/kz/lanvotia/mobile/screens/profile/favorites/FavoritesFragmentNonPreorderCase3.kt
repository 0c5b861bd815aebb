/*
 * Completion callback: when success is true it navigates the fragment's nav controller to the cart
 * screen, and otherwise does nothing.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

internal class FavoritesFragmentNonPreorderCase3(private val fragment: FavoritesFragment): Function2<Boolean, Boolean?, Unit> {
    override fun invoke(success: Boolean, moveToCart: Boolean?) {
        if (success) {
            fragment.findNavController().navigate(R.id.cartFragment)
        }
    }
}
