/*
 * Drives a two-step password recovery screen: first a phone number is checked and an SMS code is
 * requested, then a new password is entered, saved and used to sign in. A bottom sheet collects
 * the code and hands back a recovery token through onPasswordRecoveryTokenReceive. That callback
 * switches the view model's step to CREATE_PASSWORD. Saving calls recoverPassword, and its success
 * event triggers login with the stored password. A login success event navigates to the profile
 * deep link. The current step, held in screenSteps, chooses which validation runs and which views
 * the switch use case shows.
 */
package kz.lanvotia.auth.ui.passwordrecovery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import databinding.PasswordRecoveryBinding
import result.ApiErrorBody
import events.Event
import extensions.PhoneFormatListener
import extensions.phoneNumberSlots
import extensions.resetPhoneInput
import app.ui3.resolveText
import navigation.deepLinkRequest
import inputs.checkNotNullAndError
import java.util.regex.Pattern
import kz.lanvotia.auth.ui.unauthorized.compose.PasswordOTPBottomSheetScreen
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsBottomSheet
import logging.DebugLogger
import app.snackbar.SnackBarController
import pro.userx.UserX
import recovery.BaseBindingFragment
import recovery.ColorViewsToGreenUseCase
import recovery.PasswordQualityItem
import recovery.SwitchViewBasedOnStepUseCase
import recovery.ValidatePasswordQualityUseCase
import resources.Strings
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import usecases.ColorViewsToRedUseCase

class PasswordRecoveryFragment :
    BaseBindingFragment<PasswordRecoveryBinding>(PasswordRecoveryBinding::inflate) {

    companion object {
        private const val INITIAL_STEP = 0
    }

    private val viewModel: PasswordRecoveryViewModel by viewModels()

    /**
     * The use cases and controller below are read in onViewCreated, so they must be assigned
     * before it runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var switchViewBasedOnStepUseCase: SwitchViewBasedOnStepUseCase

    lateinit var colorViewsToRedUseCase: ColorViewsToRedUseCase

    lateinit var colorViewsToGreenUseCase: ColorViewsToGreenUseCase

    lateinit var validatePasswordQualityUseCase: ValidatePasswordQualityUseCase

    /**
     * Set only by the bottom sheet callback, so it stays empty until a code has been confirmed,
     * and is sent with recoverPassword.
     */
    private var token = ""
    /**
     * Captured when Save is pressed, because login runs later in the success observer and needs
     * the password that was actually submitted.
     */
    private var password = ""

    lateinit var appManager: SnackBarController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.log(this)
        binding.run {
            etPhoneNumber.editText.apply {
                val mask = MaskImpl.createTerminated(phoneNumberSlots)
                val deCoroWatcher = MaskFormatWatcher(mask)
                deCoroWatcher.installOn(this)
                deCoroWatcher.setCallback(PhoneFormatListener(mask, deCoroWatcher))
                // The prefix is written only into an empty field, so text already restored into
                // the input is not overwritten.
                if (this.text.isEmpty()) {
                    this.setText("+7")
                }
            }

            checkNotNullAndError(etPassword)
            checkNotNullAndError(etPassword2)

            // Called both when a penalty is still active and when the SMS request returns, so the
            // Get SMS button is reset here before the sheet opens.
            fun showOtpScreen() {
                btnGetSms.resetState()

                val pdsBottomSheetState =
                    PdsModalBottomSheetState(skipHalfExpanded = true)
                this@PasswordRecoveryFragment.showPdsBottomSheet(pdsBottomSheetState) {
                    PasswordOTPBottomSheetScreen(
                        phoneNumber = binding.etPhoneNumber.text,
                        sheetState = pdsBottomSheetState,
                        onPasswordRecoveryTokenReceive = this@PasswordRecoveryFragment::onPasswordRecoveryTokenReceive
                    )
                }
            }

            // Returns false on the first failed check and leaves an error on the failing field.
            fun validateInput(): Boolean {

                when (viewModel.screenSteps.value?.content) {
                    ScreenSteps.GET_SMS -> {
                        // Accepts text such as "+7 (123) 456-78-90": an optional "+digit", three
                        // digits wrapped by one of -, ( or space and one of -, ) or space, then
                        // ddd-dd-dd.
                        if (!Pattern.compile(
                                "(\\+\\d( )?)?([-\\( ]\\d{3}[-\\) ])( )?\\d{3}-\\d{2}-\\d{2}",
                                Pattern.CASE_INSENSITIVE
                            ).matcher(binding.etPhoneNumber.text).matches()
                        ) {
                            binding.etPhoneNumber.setError(getString(Strings.enter_phone_number))
                            return false
                        }
                        return true
                    }

                    else -> {
                        // A blank first field only gets an error here. The result then always ends
                        // up false: either the second field is blank too, or it is not blank and
                        // so differs from the first.
                        if (binding.etPassword.text.isBlank()) {
                            binding.etPassword.setError(getString(Strings.enter_password))
                        }
                        if (binding.etPassword2.text.isBlank()) {
                            binding.etPassword2.setError(getString(Strings.enter_password))
                            return false
                        }
                        if (binding.etPassword.text != binding.etPassword2.text) {
                            binding.etPassword2.setError(getString(Strings.passwords_not_equal))
                            return false
                        }
                        return true
                    }
                }
            }

            // Wires the password quality checks to callbacks: one paints the views red, one paints
            // a single quality item green, one pushes a new step into the view model, and one
            // receives the strength flag.
            validatePasswordQualityUseCase(
                binding,
                { colorViewsToRedUseCase(binding) },
                this@PasswordRecoveryFragment::colorToGreen,
                { screenSteps -> viewModel.screenStepsMutable.value = Event(screenSteps) },
                this@PasswordRecoveryFragment::changeIsPasswordStrongValue
            )

            btnGetSms.setDebouncedOnClickListener {
                if (validateInput()) {
                    binding.btnGetSms.setState(PdsButton.State.Loading)
                    val currentTimeMillis = System.currentTimeMillis()
                    // While the stored recovery penalty for this number has not expired, no new
                    // SMS is requested and the code sheet opens directly. Otherwise getSMS is
                    // called, and the recoveryResponse observer opens the sheet.
                    if (currentTimeMillis <= viewModel.sessionManager.getPenaltyTimeout(
                            binding.etPhoneNumber.text,
                            PenaltyType.RECOVERY
                        )
                    ) {
                        showOtpScreen()
                    } else {
                        viewModel.getSMS(
                            binding.etPhoneNumber.text
                        )
                    }
                }
            }

            btnSave.setDebouncedOnClickListener {

                if (validateInput()) {
                    password = binding.etPassword.text
                    binding.btnSave.setState(PdsButton.State.Loading)
                    viewModel.recoverPassword(
                        binding.etPhoneNumber.text,
                        token,
                        binding.etPassword.text
                    )
                }
            }

            ivUpButton.setOnClickListener {
                // Pops the parent fragment manager's back stack directly rather than going through
                // the navigation controller.
                parentFragmentManager.popBackStack()
            }

            viewModel.recoveryResponse.observe(viewLifecycleOwner) { viewModelState ->
                binding.btnGetSms.resetState()
                // The button is reset on every emission, but the sheet opens only when the event
                // still yields content.
                if (viewModelState.getContentIfNotHandled() != null) {
                    showOtpScreen()
                }
            }

            viewModel.success.observe(viewLifecycleOwner) { viewModelState ->
                binding.btnSave.resetState()
                viewModelState.getContentIfNotHandled()?.let {
                    // The phone number is read from the field again here, which is why errors
                    // during the password step leave it untouched.
                    viewModel.login(
                        binding.etPhoneNumber.text,
                        password
                    )
                }
            }

            viewModel.loginSuccess.observe(viewLifecycleOwner) { viewModelState ->
                viewModelState.getContentIfNotHandled()?.let {
                    // Both flags are passed as false in the deep link's arguments to the profile
                    // screen.
                    val request = deepLinkRequest(
                        "lanvotia://userProfileFragment",
                        mapOf(
                            "is_unregistered_user_flow" to false,
                            "refreshCart" to false
                        )
                    )
                    this@PasswordRecoveryFragment.findNavController()
                        .navigate(request)
                }
            }

            // The step can change from three places: the quality use case, the token callback and
            // the view model itself. Every change is rendered here.
            viewModel.screenSteps.observe(viewLifecycleOwner) { viewModelState ->
                switchViewBasedOnStepUseCase(
                    binding,
                    viewModelState
                )
            }

            viewModel.error.observe(viewLifecycleOwner) {
                val error: ApiErrorBody? = it.getContentIfNotHandled()
                if (error != null) {

                    // Either request can fail, so both buttons leave their loading state.
                    binding.btnGetSms.resetState()
                    binding.btnSave.resetState()

                    // The phone input is reset only on errors from the SMS step, so the password
                    // step keeps the number that the save and login requests use.
                    if (viewModel.screenSteps.value?.content == ScreenSteps.GET_SMS) {
                        resetPhoneInput(binding.etPhoneNumber.editText)
                    }

                    // When no text can be resolved, the hard-coded fallback message is shown
                    // instead.
                    val errorBack = error.resolveText(requireContext())

                    // The snackbar is shown only while the fragment still has a root view.
                    this@PasswordRecoveryFragment.view?.let { rootView ->
                        Snackbar.make(
                            rootView,
                            errorBack ?: "Что-то пошло не так...",
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                }
            }

            // Password fields are always registered as sensitive with the session recorder.
            UserX.addSensitiveView(etPassword)
            UserX.addSensitiveView(etPassword2)
        }
    }

    private fun colorToGreen(passwordQualityItem: PasswordQualityItem) {
        colorViewsToGreenUseCase(binding, passwordQualityItem)
    }

    private fun changeIsPasswordStrongValue(isPasswordStrong: Boolean) {
    }

    /**
     * Stores the token for the save request, then moves the screen to the password step by posting
     * a new step event.
     */
    private fun onPasswordRecoveryTokenReceive(token: String) {
        this.token = token
        viewModel.screenStepsMutable.value = Event(ScreenSteps.CREATE_PASSWORD)
    }
}
