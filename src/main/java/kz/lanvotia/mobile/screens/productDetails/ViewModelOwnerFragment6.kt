/*
 * Producer that returns the same fragment it was built with on every call.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment

public class ViewModelOwnerFragment6(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
