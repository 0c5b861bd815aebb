package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the fragment from [source] as a [ViewModelStoreOwner].
 */
class FavoritesFragmentSpecialViewModelsDefault2(private val source: FavoritesFragmentSpecialViewModelsDefault1) : Function0<ViewModelStoreOwner> {
    /**
     * The cast throws if the wrapped object is not a ViewModelStoreOwner; androidx Fragment
     * implements it.
     */
    override fun invoke(): ViewModelStoreOwner = source.invoke() as ViewModelStoreOwner
}
