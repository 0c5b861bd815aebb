/*
 * Page-container content lambda that renders the favourites screen from the view model's current
 * state. It shows the empty view on error, a loading indicator while loading and the favourites
 * content on success. It draws nothing for idle or any other state. Each branch sits in its own
 * replaceable group, so Compose can replace the subtree when the state type changes.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.runtime.Composer
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import result.Result2 as Result
import g1.PageContainerScope
import ua0.FavouritesContent

internal class FavoritesFragmentOnCreateView12(private val fragment: FavoritesFragment): Function3<PageContainerScope, Composer, Int, Unit> {
    override fun invoke(pageContainer: PageContainerScope, composer: Composer, changed: Int) {
        // Skip recomposition when nothing has changed
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (val state = fragment.viewModel.state.value) {
                is Result.Error -> {
                    composer.startReplaceableGroup(-1436931231)
                    fragment.showEmptyFavourites(composer, 8)
                    composer.endReplaceableGroup()
                }
                is Result.Idle -> {
                    // Idle still opens and closes an empty group, so every branch leaves the same
                    // group structure behind.
                    composer.startReplaceableGroup(-1436931124)
                    composer.endReplaceableGroup()
                }
                is Result.Loading -> {
                    composer.startReplaceableGroup(-1436931079)
                    LoadingView(null, composer, 0, 1)
                    composer.endReplaceableGroup()
                }
                is Result.Success -> {
                    composer.startReplaceableGroup(-1436931023)
                    // The success value must be a FavouritesContent; any other payload type makes
                    // this cast throw during composition.
                    fragment.showFavouriteContent(
                        state.value as FavouritesContent,
                        composer,
                        72
                    )
                    composer.endReplaceableGroup()
                }

                else -> {
                    composer.startReplaceableGroup(-1436930926)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
