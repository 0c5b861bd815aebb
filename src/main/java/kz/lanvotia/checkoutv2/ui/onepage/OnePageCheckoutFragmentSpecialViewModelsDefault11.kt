/*
 * Returns the fragment given at construction each time it is invoked.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.fragment.app.Fragment

class OnePageCheckoutFragmentSpecialViewModelsDefault11(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
