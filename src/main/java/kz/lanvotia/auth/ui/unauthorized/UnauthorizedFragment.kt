/*
 * Runs the sign-in screen as a bottom-sheet dialog with a phone field, a password field and one
 * login button. The view model's loading LiveData doubles as the mode switch: true means the
 * SMS-code path, false or null the password path. The button validates input and then calls login
 * with the password. In code mode it instead reopens the code sheet while a verification penalty
 * runs, or starts fullLoginPath. Password success, a received code and the already-signed-in
 * callback all end in handleAuthResult, which posts the "AUTH" fragment result and picks a
 * destination from the fromMain and superApp arguments.
 */
package kz.lanvotia.auth.ui.unauthorized

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.ui.sheet.BottomSheetExpandListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.resources3.applyPasswordToggle
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.auth.R
import kz.lanvotia.auth.databinding.FragmentUnauthorizedBinding
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.auth.ui.unauthorized.viewmodels.UnauthorizedViewModel
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthPolicyAgreement
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import logging.DebugLogger
import navigation.deepLinkRequest
import navigation.unregister
import pro.userx.UserX
import app.snackbar.SnackBarController

class UnauthorizedFragment : BaseFragment(R.layout.fragment_unauthorized) {

    internal val binding by viewBinding(FragmentUnauthorizedBinding::bind)
    internal val viewModel: UnauthorizedViewModel by viewModels()
    /**
     * Returns the same instance as viewModel; no second view model is created.
     */
    internal val unauthorizedViewModel get() = viewModel
    internal val languageViewModel: LanguageViewModel by viewModels()
    /**
     * False when there are no arguments or the key is absent. It is read once on first access and
     * then cached, as are superApp and client.
     */
    internal val fromMain by lazy { arguments?.getBoolean("fromMain") == true }
    internal fun isFromMain() = fromMain
    internal fun getCallCenterDialerFunc(): () -> Unit = UnauthorizedFragmentSetCallCenterNumberDialer111(this)
    private val superApp by lazy { arguments?.getBoolean("superApp") == true }
    /**
     * May be null; it is passed unchanged to fullLoginPath.
     */
    internal val client by lazy { arguments?.getString("client") }
    /**
     * Starts false and is set to true only by the signed-in callback in onViewCreated. It feeds
     * the code sheet's isScroll and the profile deep link argument.
     */
    internal var isUnregisteredUserFlow: Boolean = false

    @Inject
    lateinit var appManager: SnackBarController

    /**
     * The dialog is a BottomSheetDialog using this fragment's theme, with a
     * BottomSheetExpandListener attached as its show listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetExpandListener())
        }

    override fun onDestroy() {
        super.onDestroy()
        unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the fragment's lifecycleScope rather than the view's, so it is not cancelled
        // when only the view is destroyed.
        lifecycleScope.launch {
            viewModel.isSignedInNavigateToUserProfileFragment {
                // The flag is set before handleAuthResult passes it on as is_unregistered_user_flow.
                isUnregisteredUserFlow = true
                handleAuthResult()
            }
        }

        DebugLogger.logScreen(this)

        binding.etPassword.applyPasswordToggle()

        // In code mode (loading true) the password field is hidden; the observer on the next line
        // reacts to the same value.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.etPassword.isVisible = !isLoading
        }
        viewModel.loading.observe(viewLifecycleOwner, UnauthorizedFragmentSetViewsVisibility1(this)::invoke)
        // The button switches the form between the SMS code and the password.
        binding.btnEnterPassword.setOnClickListener { viewModel.loading.value = viewModel.loading.value != true }

        val callCenterNumber = getString(R.string.call_center_number)
        val helpDescNumber = getString(R.string.help_desk_number)
        // Finds the call-center number inside the help text and passes it as a range to
        // HelpLineSelectableTextView. For example, a 10-character number at index 5 gives
        // startIndex 5 and endIndex 15. When the number does not occur, indexOf returns -1, so
        // endIndex becomes its length minus one.
        val startIndex = helpDescNumber.indexOf(callCenterNumber)
        val endIndex = startIndex + callCenterNumber.length

        binding.toolbar.setPDSContent {
            Dialer(
                modifier = Modifier,
                text = getString(R.string.call_center_number),
                shape = RoundedCornerShape(16.dp),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    end = 16.dp,
                    top = 6.dp,
                    bottom = 6.dp
                ),
                source = "auth_dialer"
            )
        }

        binding.helpLine.setContent {
            HelpLineSelectableTextView(
                fullText = helpDescNumber,
                startIndex = startIndex,
                endIndex = endIndex,
                contentPadding = PaddingValues(start = 8.dp, top = 16.dp),
                source = "auth_help"
            )
        }

        // dismiss closes the sheet without posting the "AUTH" result.
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.register.setOnClickListener {
            findNavController().navigate(deepLinkRequest("lanvotia://createAccountFragment", null))
        }

        binding.tvForgotPassword.setOnClickListener {
            findNavController().navigate(deepLinkRequest("lanvotia://passwordRecoveryFragment", null))
        }

        // Each smsResult emission opens a new code sheet; the emitted value is ignored.
        viewModel.smsResult.observe(viewLifecycleOwner) {
            navigateToOtpScreen()
        }

        viewModel.loginSuccess.observe(viewLifecycleOwner) {
            handleAuthResult()
        }

        // When getContentIfNotHandled returns null, the error is set to null and any shown error
        // is cleared.
        viewModel.loginError.observe(viewLifecycleOwner) { message ->
            binding.etPassword.error = message.getContentIfNotHandled()?.message
        }

        languageViewModel.updateEvent.observe(viewLifecycleOwner) {
            viewModel.updateError()
        }

        // Collected in the view's lifecycle scope, so collection stops with the view. Only a
        // non-empty password error is shown, after which the view model is asked to clear it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { errorMessage ->
                if (!errorMessage.password.isNullOrEmpty()) {
                    binding.etPassword.error = errorMessage.password
                    viewModel.clearPasswordError()
                }
            }
        }

        // The password field is marked as sensitive for UserX session recording.
        UserX.addSensitiveView(binding.etPassword)

        // Policy links go through openInBrowser, which adds the source parameter.
        binding.policy.setPDSContent {
            AuthPolicyAgreement(onPolicyClick = { link ->
                openInBrowser(link)
            })
        }

        // maxLength 10 matches the exact length validatePhoneNumber requires, and any edit clears
        // the phone error.
        binding.phone.setPDSContent {
            val phoneState by viewModel.phoneState.collectAsState()
            PDSTextField(
                size = InputSize.XL,
                modifier = Modifier.fillMaxWidth(),
                state = phoneState,
                label = getString(R.string.enter_phone_number),
                maxLength = 10,
                onValueChange = {
                    viewModel.clearPhoneError()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                )
            )
        }

        // superApp only decides the border: a 2dp primary border is drawn when superApp is false.
        binding.button.setPDSContent {
            SuperAppLoginButton(superApp)
        }
    }

    /**
     * Requires exactly 10 characters. With 9 digits, the enter_phone_number text becomes the phone
     * error and false is returned, which stops the click.
     */
    internal fun validatePhoneNumber(): Boolean {
        if (viewModel.phone.length != 10) {
            viewModel.showPhoneError(getString(R.string.enter_phone_number))
            return false
        }
        return true
    }

    /**
     * Composable login button whose onClick carries the whole submit flow, branching on the
     * loading mode flag.
     */
    @Composable
    internal fun SuperAppLoginButton(enabled: Boolean) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(32),
            border = if (enabled) null else BorderStroke(
                2.dp,
                PDSTheme.colors.border.primary
            ),
            elevation = 0.dp
        ) {
            // In code mode only the phone is checked. In password mode the password also needs at
            // least 7 characters: a 6-character password sets the enter_password error and
            // returns.
            TextButton(
                onClick = {
                    if (viewModel.loading.value ?: false) {
                        if (!validatePhoneNumber()) return@TextButton
                    } else {
                        if (!validatePhoneNumber()) return@TextButton
                        if (viewModel.loading.value != true && binding.etPassword.text.length < 7) {
                            binding.etPassword.error = getString(R.string.enter_password)
                            return@TextButton
                        }
                    }

                    if (viewModel.loading.value ?: false) {
                        // While a verification penalty is still running, the code screen is shown again
                        val currentTime = System.currentTimeMillis()
                        val unlockTime =
                            viewModel.sessionManager.getPenaltyTimeout(viewModel.phone, PenaltyType.VERIFY)
                        // The penalty timeout is compared with System.currentTimeMillis, and
                        // equality still counts as locked. With unlockTime 5000, a click at 5000
                        // reopens the code sheet and a click at 5001 starts fullLoginPath.
                        if (currentTime <= unlockTime) {
                            navigateToOtpScreen()
                        } else {
                            viewModel.fullLoginPath(viewModel.phone, client, fromMain)
                        }
                    } else {
                        // Password mode passes the phone and the raw field text straight to login.
                        viewModel.login(viewModel.phone, binding.etPassword.text)
                    }
                }
            ) {
                Text(
                    text = stringResource(R.string.imenia_login),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * skipHalfExpanded makes the sheet open fully instead of stopping half way. phoneNumber and
     * isScroll are read when the sheet content is composed.
     */
    internal fun navigateToOtpScreen() {
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        showBottomSheet(sheetState = sheetState) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val scope = rememberCoroutineScope()
            // When a code is received, the keyboard is hidden and the hide animation is launched,
            // but handleAuthResult runs at once without waiting for the animation to finish.
            AuthOtpBottomSheetScreen(
                phoneNumber = viewModel.phone,
                isScroll = isUnregisteredUserFlow,
                sheetState = sheetState,
                onReceiveOTP = {
                keyboardController?.hide()
                // the code sheet (over the activity's content) goes down and is removed as this screen closes
                scope.launch { sheetState.hide() }
                handleAuthResult()
            })
        }
    }

    /**
     * The "AUTH" result, with an empty bundle, is set before any navigation, so a listener learns
     * of sign-in whichever branch follows.
     */
    internal fun handleAuthResult() {
        setFragmentResult("AUTH", bundleOf())
        // With fromMain and signedIn both true, this entry is popped and then
        // registerWelcomeFragment opens. If both flags are set, fromMain wins. With neither flag,
        // the profile opens with refreshCart false.
        if (fromMain || superApp) {
            findNavController().popBackStack()
            if (viewModel.signedIn) {
                if (fromMain) {
                    findNavController().navigate(deepLinkRequest("lanvotia://registerWelcomeFragment", null))
                } else if (superApp) {
                    findNavController().navigate(deepLinkRequest("lanvotia://registerWelcomeDialog", null))
                }
            }
        } else {
            findNavController().navigate(
                deepLinkRequest(
                    "lanvotia://userProfileFragment", mapOf(
                        "is_unregistered_user_flow" to isUnregisteredUserFlow,
                        "refreshCart" to false
                    )
                )
            )
        }
    }

    /**
     * The string given to the constructor becomes the intent's action and is then replaced by
     * ACTION_VIEW, so the intent simply views the URI. The suffix is appended as is, so a link L
     * opens as L?source=mobile-app.
     */
    internal fun openInBrowser(url: String) {
        val browserIntent = Intent(Intent.CATEGORY_APP_BROWSER).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("$url?source=mobile-app")
        }
        startActivity(browserIntent)
    }
}
