/*
 * Callback that navigates the fragment's nav controller to the cart destination.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

internal fun FavouriteContentOnCartClick(fragment: FavoritesFragment): () -> Unit = {
    fragment.findNavController().navigate(R.id.cartFragment)
}
