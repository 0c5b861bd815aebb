/*
 * Error callback that shows the resource's message through ErrorHandler, with the fragment as
 * host.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import app.core.ErrorHandler
import app.network.api.Resource

internal class FavoritesFragmentPreorderCase12(private val fragment: FavoritesFragment): Function1<Resource<*>, Unit> {
    override fun invoke(error: Resource<*>) {
        ErrorHandler.showError(fragment, error.message)
    }
}
