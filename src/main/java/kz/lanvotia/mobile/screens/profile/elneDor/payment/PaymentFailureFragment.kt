/*
 * Screen shown after a failed payment. The system back button and the profile button both fire the
 * same navigation action to the user profile, so leaving this screen never returns to the previous
 * destination.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.payment

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentElneDorPaymentFailureBinding
import logging.logFragment
import android.os.Bundle

class PaymentFailureFragment : BaseFragment(R.layout.fragment_elne_dor_payment_failure) {

    private val binding by viewBinding(FragmentElneDorPaymentFailureBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press is replaced by a forward navigation action instead of popping the stack. The
        // payment pages behind this screen therefore cannot be reached with back.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_paymentFailureFragment_to_userProfileFragment)

            }
        }
        // Registered with the fragment as lifecycle owner, so the override applies only while this
        // screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logFragment()
        binding.btnToProfile.setOnClickListener {
            findNavController().navigate(R.id.action_paymentFailureFragment_to_userProfileFragment)
        }
    }
}
