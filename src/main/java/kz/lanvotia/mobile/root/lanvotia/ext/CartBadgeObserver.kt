/*
 * This observer keeps a count badge on the basket view of the bottom navigation, based on the cart
 * resource. On an error status it shows the message, except when the user is already on the cart
 * screen. Otherwise it counts items, inflates the badge the first time the count is positive,
 * updates its text, and removes it when the count drops to zero. badgeView and badgeTextView are
 * always set and cleared together.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import errors.showErrorMessage
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import androidx.navigation.NavController
import app.network.api.Resource

class CartBadgeObserver(
    private val fragment: SuperAppLanvotiaFragment,
    private val navController: NavController,
) : Observer<Any> {
    private var badgeView: View? = null
    private var badgeTextView: TextView? = null
    private val layoutInflater by lazy { fragment.layoutInflater }
    /**
     * This is computed once, on first use, by BasketViewProvider. If it yields null, the badge is
     * inflated but never attached or removed.
     */
    private val basketView by lazy(BasketViewProvider(fragment))

    override fun onChanged(res: Any) {
        // Any value that is not a Resource makes this cast throw.
        val cartResource = res as Resource<*>

        // A non-error status with null data leaves the badge as it was.
        if (cartResource.status == Status.ERROR) {
            val currentDestinationId = navController.currentDestination?.id
            if (currentDestinationId != R.id.cartFragment) {
                showErrorMessage(fragment, cartResource.message)
            }
        } else {
            (cartResource.data as Cart?)?.let { basket ->
                // Cart items plus the chosen products of every promotion times its quantity
                val cartProductsCount =
                    basket.cartProducts?.sumOf { it.quantity ?: 0 } ?: 0
                // For example, cart quantities 2 and 1 give 3, and a promotion with 2 chosen
                // products and quantity 3 adds 6, so the total is 9. Null quantities and lists
                // count as 0.
                val promotionCount =
                    basket.promotions?.sumOf { (it.chosenProducts?.size ?: 0) * (it.quantity ?: 0) } ?: 0

                val totalCount = cartProductsCount + promotionCount

                if (totalCount > 0) {
                    // The badge is inflated once and then reused. attachToRoot is false, so the
                    // badge is added to basketView here and not to bottomNavView.
                    if (badgeView == null) {
                        badgeView = layoutInflater.inflate(
                            R.layout.layout_badge,
                            fragment.binding.bottomNavView,
                            false,
                        )
                        basketView?.addView(badgeView)

                        badgeTextView = badgeView!!.findViewById(R.id.badge_text_view)
                    }
                    badgeTextView!!.text = totalCount.toString()
                } else {
                    // Both references are dropped, so the next positive count inflates a fresh
                    // badge.
                    badgeView?.let {
                        basketView?.removeView(badgeView)
                        badgeView = null
                        badgeTextView = null
                    }
                }
            }
        }
    }
}
