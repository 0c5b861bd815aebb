/*
 * Shows a loader while identity verification runs, then switches the same layout to an error panel
 * or leaves the screen. When the fragment is created, it starts a CodeResendTimer kept in the view
 * model. When the view is created, it calls verifyBioData and watches three LiveData streams. A
 * successful verify triggers getVerificationResult; a successful result pops the back stack; a
 * failure in either shows the verification error. If progress reaches zero first, a technical
 * error with a back-to-profile button is shown instead.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.verification

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout.installment2.CheckoutElneDorLoaderFragmentArgs
import base.BaseBindingFragment
import verification.CodeResendTimer
import verification.LoaderBackCallback
import app.binding.LoaderBinding
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import kz.lanvotia.mobile.screens.checkout.elneDor.common.BindingNotInitializedException
import result.ApiResult
import belnodex.ExpandableSheet

class IdentificationLoaderFragment :
    BaseBindingFragment(R.layout.fragment_checkout_techno_installment_loader),
    ExpandableSheet {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws BindingNotInitializedException.
     */
    private var _binding: LoaderBinding? = null
    private val binding get() = _binding ?: throw BindingNotInitializedException()

    /**
     * Scoped to this fragment and kept across configuration changes, so the timer stored in it
     * outlives a single view.
     */
    private val viewModel by viewModels<IdentificationLoaderViewModel>()

    private val navArgs by navArgs<CheckoutElneDorLoaderFragmentArgs>()

    private val iinOverride = ""

    companion object {
        /**
         * A progress value at or below this means the timer has run out.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Cancels the timer first so the progress observer cannot later replace this panel with
         * the technical error. setPaymentMethodsVisible(false) also hides passVerification, so
         * that button is shown again further down; that order matters. Its click pops back to
         * userProfileFragment, keeping that entry, and then opens identificationCalculatorFragment
         * on top of it.
         */
        fun showVerificationError(fragment: IdentificationLoaderFragment) {
            fragment.viewModel.timer?.cancel()
            fragment.setPaymentMethodsVisible(false)
            fragment.binding.groupLoader.visibility = View.GONE
            fragment.binding.errorLayout.container.visibility = View.VISIBLE
            fragment.binding.errorLayout.image.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_empty_card),
            )
            fragment.binding.errorLayout.title.text =
                fragment.getString(R.string.techno_installment_verification_error)
            fragment.binding.errorLayout.title.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(fragment.requireContext(), R.color.order_cancelled),
                ),
            )
            fragment.binding.errorLayout.passVerification.text =
                fragment.getString(R.string.pass_verification)
            fragment.binding.errorLayout.passVerification.isVisible = true
            fragment.binding.errorLayout.passVerification.setDebouncedOnClickListener {
                fragment.findNavController().popBackStack(R.id.userProfileFragment, false)
                fragment.findNavController().navigate(
                    R.id.identificationCalculatorFragment,
                )
            }
        }
    }

    /**
     * Both error-panel buttons are always shown or hidden together.
     */
    private fun setPaymentMethodsVisible(
        visible: Boolean,
    ) {
        binding.errorLayout.paymentMethods.isVisible = visible
        binding.errorLayout.passVerification.isVisible = visible
    }

    override fun isExpanded(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, LoaderBackCallback(this))

        // Any timer left from an earlier instance is cancelled before the new one is stored, so
        // two timers never feed progress at once.
        viewModel.timer?.cancel()
        val timer = CodeResendTimer(viewModel)
        timer.start()
        viewModel.timer = timer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = LoaderBinding.bind(
        inflater.inflate(
            R.layout.fragment_checkout_techno_installment_loader,
            container,
            false,
        ),
    )
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val iin = navArgs.iin
        // uuid must be present: the !! throws NullPointerException if the argument is null.
        viewModel.verifyBioData(iin, navArgs.uuid!!)

        // Step one of two: only a successful verify starts the request for the result.
        viewModel.verifySuccess.observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                if (iinOverride.isNotEmpty()) {
                    viewModel.getVerificationResult(iinOverride)
                } else {
                    navArgs.uuid?.let { uuid ->
                        viewModel.getVerificationResult(
                            uuid,
                        )
                    }
                }
            }
            if (it is ApiResult.Failure) {
                showVerificationError(this)
            }
        }

        viewModel.verificationResult.observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                // Verification finished successfully, so return to the screen that opened the
                // loader.
                findNavController().popBackStack()
            }
            if (it is ApiResult.Failure) {
                showVerificationError(this)
            }
        }

        // Timer ran out: show the technical error screen
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress <= DEFAULT_VALUE) {
                // Stops further ticks so this panel is set up only once per expiry.
                viewModel.timer?.cancel()
                setPaymentMethodsVisible(true)
                binding.groupLoader.visibility = View.GONE

                binding.errorLayout.container.visibility = View.VISIBLE
                binding.errorLayout.image.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_nocoment),
                )
                binding.errorLayout.title.text =
                    getString(R.string.techno_installment_technical_error_back_to_profile)
                binding.errorLayout.paymentMethods.text =
                    getString(R.string.back_to_profile)
            }
        }
    }
}
