/*
 * Component contract that injects dependencies into a FavoritesFragment.
 */
package navigation.favourites;

import kz.lanvotia.mobile.screens.profile.favorites.FavoritesFragment;

public interface FavoritesInjector {
    void injectFavorites(FavoritesFragment favoritesFragment);
}
