/*
 * Collects a buyer's full name and email, checks them, and asks the view model to save them as the
 * current user's profile. The debounced button handler validates both fields, puts the button into
 * its loading state, builds a CurrentUserEntity and calls editProfile. Two observers then react to
 * the outcome. On success they set a fragment result on the activity's fragment manager and pop
 * back; on error they reset the button and show the message.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import core.FragmentInjector as BaseBindingFragment
import livedata.observer.FunctionObserver
import bundle.BundleBuilder
import app.core.ErrorHandler
import logging.DebugLogger
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentFillUserDataBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import app.payment.model.CurrentUserEntity

class FillUserDataFragment : BaseBindingFragment<FragmentFillUserDataBinding>(FragmentFillUserDataBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), so a request already started keeps running in
     * viewModelScope across configuration changes.
     */
    private val viewModel: FillUserDataViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.log(this)

        binding.toolbar.apply {
            title = getString(R.string.checkout_qr_buyer)
            navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }

        binding.btnGetSms.setDebouncedOnClickListener {
            // The name field must hold a first and a last name separated by a space
            val mail = binding.etName.text
            val parts: List<String> = mail.trim().split(" ")
            // Example: "Anna Lee" passes. "Anna" gives one part and is rejected. "Anna  Lee", with
            // two spaces, splits into "Anna", "" and "Lee", so parts[1] is blank and the error is
            // shown.
            if (binding.etName.text.isBlank() || parts.size <= 1 || parts[0].isBlank() || parts[1].isBlank()) {
                binding.etName.setError(getString(R.string.enter_name))
                return@setDebouncedOnClickListener
            }
            // Email is checked only after the name passes, so at most one field shows an error per
            // click.
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text).matches()) {
                binding.etEmail.setError(getString(R.string.enter_email))
                return@setDebouncedOnClickListener
            }

            // Loading is set only once both checks pass; resetState in the error observer is what
            // returns the button to normal.
            binding.btnGetSms.state = PdsButton.State.Loading

            val email = binding.etEmail.text
            val firstname =
                if (binding.etName.text.isNotBlank()) binding.etName.text.trim()
                    .split(" ")[0] else ""
            // Index 1 exists because the name check above passed. Words after the second are
            // dropped, so "Anna Lee Park" saves the last name "Lee".
            val lastname =
                if (binding.etName.text.isNotBlank()) binding.etName.text.trim()
                    .split(" ")[1] else ""

            val userEntity = CurrentUserEntity(
                firstname,
                lastname,
                email,
                null,
                null
            )
            viewModel.editProfile(userEntity)

        }

        viewModel.success.observe(viewLifecycleOwner, FunctionObserver {
            it.getContentIfNotHandled()?.let {
                // The result goes on the activity's fragment manager with a bundle from
                // BundleBuilder, so a listener registered there under this key hears of it after
                // this screen is popped.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "SUCCESS_FILL_USER_DATA_RESULT_KEY",
                    BundleBuilder.build()
                )
                findNavController().popBackStack()
            }
        })

        viewModel.error.observe(viewLifecycleOwner, FunctionObserver { event ->
            event.getContentIfNotHandled()?.let {
                binding.btnGetSms.resetState()
                ErrorHandler.showError(this, it)
            }
        })

    }

}
