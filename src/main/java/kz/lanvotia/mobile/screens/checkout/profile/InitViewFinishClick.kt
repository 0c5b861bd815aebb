package kz.lanvotia.mobile.screens.checkout.profile

import android.view.View

/**
 * Click handler that finishes the whole host activity, not just this fragment.
 */
internal class InitViewFinishClick(private val fragment: CheckoutResultFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().finish()
    }
}
