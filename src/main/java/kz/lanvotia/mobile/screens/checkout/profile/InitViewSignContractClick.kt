package kz.lanvotia.mobile.screens.checkout.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

/**
 * Click handler that navigates this fragment's nav controller to the contract-signing destination,
 * which must exist in the current graph.
 */
internal class InitViewSignContractClick(private val fragment: CheckoutResultFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.checkoutElneDorSignContractFragment)
    }
}
