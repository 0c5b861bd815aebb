/*
 * Hosts a two-step sign-in flow in a bottom sheet built with Compose: phone entry backed by
 * LoginViewModel, then code entry backed by AuthOTPViewModel, ending in a success screen.
 * onViewCreated puts SetDialogContent into binding.cvOnboardingAuth. A remembered OnboardingState
 * there picks which screen shows and carries the submitted phone and registration flag from the
 * phone screen into the OTP screen. onCreateDialog builds a sheet that cannot be dragged and that
 * back dismisses. Language update events recreate the whole activity.
 */
package kz.lanvotia.mobile.screens.main.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics7.OnboardingAnalytics
import core.FragmentInjector as BaseBindingFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import analytics.event.EventData
import formatting.PhoneFormatter
import logging.DebugLogger
import mapper.isNotRegistered
import kz.lanvotia.auth.ui.loginbottomsheet.LoginState
import kz.lanvotia.auth.ui.loginbottomsheet.LoginViewModel
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.auth.ui.unauthorized.compose.OnboardingAuth
import kz.lanvotia.auth.ui.unauthorized.compose.OnboardingAuthHeader
import kz.lanvotia.auth.ui.unauthorized.compose.OnboardingAuthSuccessScreen
import kz.lanvotia.auth.ui.unauthorized.compose.OnboardingHeader
import kz.lanvotia.auth.ui.unauthorized.compose.OnboardingOTPScreen
import kz.lanvotia.auth.ui.unauthorized.viewmodels.AuthOTPViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.databinding.OnboardingBottomSheetBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Onboarding authentication bottom sheet that guides users through
 * Phone → OTP → Success flow.
 */
class OnboardingBottomSheetFragment :
    BaseBindingFragment<OnboardingBottomSheetBinding>(OnboardingBottomSheetBinding::inflate) {

    /**
     * Each delegate scopes its view model to this fragment, so login, OTP and language state last
     * only as long as this sheet does.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    private val authOtpViewModel: AuthOTPViewModel by viewModels()
    private val languageViewModel: LanguageViewModel by viewModels()

    /**
     * Read by the first-open effect in SetDialogContent, so it must be assigned before the content
     * is composed or the read throws UninitializedPropertyAccessException.
     */
    lateinit var onboardingAnalytics: OnboardingAnalytics

    /** Data class holding the current onboarding flow state. */
    private data class OnboardingState(
        val showOnboardingAuthContent: Boolean,
        val isFirstOpen: Boolean,
        val phone: String,
        val isNotRegistered: Boolean,
    )

    /**
     * Composable function containing the entire onboarding flow.
     * Handles state toggling between auth and OTP screens.
     */
    @Composable
    fun SetDialogContent() {
        /**
         * remember keeps the state across recompositions only; after requireActivity().recreate()
         * the flow restarts at phone entry with isFirstOpen true, so the view event is logged
         * again.
         */
        val onboardingState = remember {
            mutableStateOf(
                OnboardingState(
                    showOnboardingAuthContent = true,
                    isFirstOpen = true,
                    phone = "",
                    isNotRegistered = false
                )
            )
        }

        /**
         * Keyed on isFirstOpen: the effect runs on first composition, logs once, then flips the
         * flag. That flip relaunches the effect, but the guard skips the second pass.
         */
        LaunchedEffect(onboardingState.value.isFirstOpen) {
            if (onboardingState.value.isFirstOpen) {
                onboardingAnalytics.analytics.logEvent(
                    EventData("view_view_onboard_auth"),
                    ProviderEnum.LANVOTIA
                )
                // Without this flip the flag would stay true and any later reset of the key would
                // log the view event again.
                onboardingState.value = onboardingState.value.copy(isFirstOpen = false)
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            if (onboardingState.value.showOnboardingAuthContent) {
                // The second argument is the value of registerStatus.isNotRegistered() from
                // OnboardingAuth, and it is stored as isNotRegistered despite the lambda's
                // parameter name.
                OnboardingAuthContent { phone, isRegistered ->
                    onboardingState.value = onboardingState.value.copy(
                        showOnboardingAuthContent = false,
                        phone = phone,
                        isNotRegistered = isRegistered
                    )
                }
            } else {
                OnboardingOtpContent(
                    phoneNumber = onboardingState.value.phone,
                    isNotRegistered = onboardingState.value.isNotRegistered
                ) {
                    // Going back only toggles visibility; phone and isNotRegistered keep their old
                    // values until the next submit overwrites them.
                    onboardingState.value =
                        onboardingState.value.copy(showOnboardingAuthContent = true)
                }
            }
        }
    }

    /** Composable displaying the phone number entry screen. */
    @Composable
    fun OnboardingAuthContent(onSubmit: (phone: String, isNotRegistered: Boolean) -> Unit) {
        // Collection pauses while the lifecycle is below STARTED, so state changes made while the
        // sheet is in the background show when it returns.
        val state by loginViewModel.state.collectAsStateWithLifecycle()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(id = R.drawable.ic_background_bs),
                    contentScale = ContentScale.Crop
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The inner column paints the same background again and adds its own 16dp padding,
                // so the content sits 32dp from each edge of the box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .paint(
                            painterResource(id = R.drawable.ic_background_bs),
                            contentScale = ContentScale.Crop
                        )
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OnboardingAuthHeader {
                        // The header's close action and onClose both end the flow by dismissing
                        // the whole sheet.
                        dismiss()
                    }
                    // Phone input starts the SMS request with the "onboard" tag. Error dismiss
                    // resets to Idle only from Error, so it cannot wipe a loading or success
                    // state. Retry resets unconditionally.
                    OnboardingAuth(
                        state = state,
                        onPhoneInput = {
                            loginViewModel.sendSms(it.value, "onboard")
                        },
                        onErrorDismiss = {
                            if (loginViewModel.state.value is LoginState.Error) {
                                // Writes mutableState directly rather than calling a view model
                                // method, so nothing else runs on the reset.
                                loginViewModel.mutableState.value = LoginState.Idle
                            }
                        },
                        onClose = { dismiss() },
                        onSubmit = { phone, registerStatus ->
                            onSubmit(phone, registerStatus.isNotRegistered())
                        },
                        onRetry = {
                            loginViewModel.mutableState.value = LoginState.Idle
                        },
                        onUrlClick = { url ->
                            findNavController().navigate(
                                R.id.webViewBottomSheetFragment,
                                bundleOf("targetUrl" to url)
                            )
                        }
                    )
                }
            }
        }
    }

    /** Composable displaying the OTP code entry screen. */
    @Composable
    fun OnboardingOtpContent(
        phoneNumber: String,
        isNotRegistered: Boolean,
        onBack: () -> Unit
    ) {
        // Keyed on phoneNumber so a newly submitted number is reformatted. The formatted text is
        // for display, and PhoneFormatter.clean turns it back into the form sent on resend and
        // login.
        val phone = remember(phoneNumber) {
            mutableStateOf(PhoneFormatter.format(phoneNumber))
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(id = R.drawable.ic_background_bs),
                    contentScale = ContentScale.Crop
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .paint(
                            painterResource(id = R.drawable.ic_background_bs),
                            contentScale = ContentScale.Crop
                        )
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OnboardingHeader {
                        dismiss()
                    }

                    // onVerified replaces the whole Compose content of cvOnboardingAuth,
                    // discarding SetDialogContent and its remembered state. The success screen's
                    // close then dismisses the sheet.
                    OnboardingOTPScreen(
                        phone = phone.value,
                        isNotRegistered = isNotRegistered,
                        onVerified = {
                            binding.cvOnboardingAuth.setContent {
                                PDSTheme {
                                    OnboardingAuthSuccessScreen { dismiss() }
                                }
                            }
                        },
                        onResend = { authOtpViewModel.requestSms(PhoneFormatter.clean(phone.value)) },
                        onBack = onBack,
                        onCodeEntered = { code -> authOtpViewModel.login(PhoneFormatter.clean(phone.value), code, false) }
                    )
                }
            }
        }
    }

    override fun getTheme(): Int {
        // The same style is passed to BottomSheetDialog in onCreateDialog, so both paths use one
        // theme.
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)

        // Enabled from creation, so back always dismisses the sheet instead of reaching any other
        // callback.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment's lifecycle is destroyed.
        dialog.onBackPressedDispatcher.addCallback(this, callback)

        // behavior is adjusted in the show listener, so these settings are applied each time the
        // dialog is shown.
        dialog.setOnShowListener {
            dialog.behavior.apply {
                isFitToContents = false
                // With dragging off, the sheet cannot be swiped away; it closes only through back,
                // the close actions or the success screen.
                isDraggable = false
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.log(this)

        languageViewModel.updateEvent.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields each event's content once, so an observer re-attached
            // to a new view lifecycle does not recreate the activity again for an old event.
            it.getContentIfNotHandled()?.let {
                requireActivity().recreate()
            }
        }

        // Content is set here and replaced again on verification; each setContent call drops the
        // previous composition.
        binding.cvOnboardingAuth.setContent {
            PDSTheme {
               SetDialogContent()
            }
        }
    }
}
