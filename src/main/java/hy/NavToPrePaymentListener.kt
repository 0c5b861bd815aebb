package hy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController

/**
 * The credit flow's "pay a down payment instead" (NAV_TO_PRE_PAYMENT from the offers screen): the
 * flow's host [fragment] leaves the screen it was opened from in front again, where the payment is chosen.
 */
class NavToPrePaymentListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.findNavController().popBackStack()
    }
}
