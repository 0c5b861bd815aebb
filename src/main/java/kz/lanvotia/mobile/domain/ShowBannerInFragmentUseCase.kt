package kz.lanvotia.mobile.domain

import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R

class ShowBannerInFragmentUseCase(
    private val sessionManager: SessionManager,
) {
    /**
     * Returns true only for a signed-out user, with shouldDisplayBanner set, on one of the four
     * listed destinations; the sign-in check runs first and short-circuits the rest.
     */
    suspend fun shouldShowBanner(navDestinationId: Int, shouldDisplayBanner: Boolean): Boolean {
        val result = when {
            // 1. Skip banner for signed-in users or when it should not be displayed.
            sessionManager.checkSignedIn() || !shouldDisplayBanner -> {
                false
            }
            // 2. Display banners only on certain fragments.
            navDestinationId in listOf(
                R.id.mainFragment,
                R.id.catalogFragment,
                R.id.productListFragment,
                R.id.searchResultFragment,
            ) -> true

            else -> false
        }

        return result
    }
}
