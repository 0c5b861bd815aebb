/*
 * Compose lambda that draws the favourites header through the fragment, but skips that call when
 * the changed flags report unchanged inputs and the composer allows skipping.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.runtime.Composer

internal class FavoritesFragmentOnCreateView11(private val fragment: FavoritesFragment): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing has changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            fragment.showFavouriteHeader(composer, 8)
        }
    }
}
