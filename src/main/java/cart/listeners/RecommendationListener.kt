/*
 * Replays a wishlist click when a fragment result arrives, using the product and flag the fragment
 * stashed earlier, then clears both so one stash sends at most one click.
 */
package cart.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.cart.ui.CartNewFragment

class RecommendationListener(private val fragment: CartNewFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // If either value is null, nothing is sent and neither value is cleared.
        if ((fragment.product == null || fragment.cachedFlag == null)) return
        fragment.recommendationsViewModel
                .onWishlistClicked(checkNotNull(fragment.product), checkNotNull(fragment.cachedFlag))
        fragment.product = null
        fragment.cachedFlag = null
    }
}
