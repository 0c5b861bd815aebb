/*
 * Runs the identity check screen: it shows a consent text, gets an SMS code through an agreement
 * flow, and on a verified code opens the camera identification screen. Once the view exists, the
 * agreement "td_pd_agreement" is fetched, then signed, then verified with "TD", and that last step
 * stores verifyToken. The Continue button sends the typed code with verifyToken, and a success
 * leads to the camera permission check. The identification screen reports back through a fragment
 * result, which routes to the loader or the main screen. The public flags feed
 * updateContinueButton, which decides whether Continue is enabled.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.verification

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import calculator.BaseBindingFragment
import verification.CalculatorCheckedListener
import verification.IdentificationDigitsWatcher
import verification.IdentificationNotEmptyWatcher
import belnodex.ExpandableSheet
import app.core.AppPreferences
import app.core.ErrorHandler
import events.EventObserver
import app.ui3.formatPhone
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkout.domain.responses.VerifyTokenAgreementRequest
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentProfileElneDorCalculatorBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment
import logging.DebugLogger
import result.ApiResult

class IdentificationCalculatorFragment : BaseBindingFragment(R.layout.fragment_profile_techno_installment_calculator),
    ExpandableSheet {

    /**
     * IIN from the "iin_verification_status" argument; when set, it pre-fills the IIN field and is
     * the first choice in resolveIin.
     */
    private var iinVerificationStatus: String? = null
    private var iinSso: String? = null

    /**
     * Inputs to updateContinueButton; call it after changing any of them so the button state
     * follows.
     */
    var isIinFilled = false
    var isAgreementChecked = false
    var isSmsEntered = false
    var isSmsConfirmed = false

    /**
     * A link-styled span whose click does nothing, so that range looks like a link in the
     * agreement text but leads nowhere.
     */
    private class NoOpLinkSpan(
        private val fragment: IdentificationCalculatorFragment
    ) : ClickableSpan() {
        override fun onClick(widget: View) = Unit

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Blue and not underlined, matching ConfidentialityLinkSpan.
            ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.pds_blue_67)
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the data info screen with a title in its bundle when the confidentiality part of the
     * agreement text is tapped.
     */
    private class ConfidentialityLinkSpan(
        private val fragment: IdentificationCalculatorFragment
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            fragment.findNavController().navigate(
                R.id.data_info_fragment,
                bundleOf("title" to fragment.getString(R.string.data_to_be_confidented))
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.pds_blue_67)
            ds.isUnderlineText = false
        }
    }


    private val binding by viewBinding(FragmentProfileElneDorCalculatorBinding::bind)
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. A denied permission does nothing, so the user stays on this
     * screen.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) openIdentificationCamera()
    }

    /**
     * Always true, so isExpanded reports the sheet as expanded.
     */
    private val isToolbarVisible = true

    private val checkoutViewModel by activityViewModels<CheckoutElneDorViewModel>()
    private val identificationViewModel by viewModels<IdentificationCalculatorViewModel>()
    /**
     * Needs a context, so it is first read only after attach; NONE skips locking, which fits use
     * on the main thread only.
     */
    private val sharedPrefManager by lazy(LazyThreadSafetyMode.NONE) { AppPreferences(requireContext()) }
    /**
     * Empty until verifyAgreementLiveData succeeds; both the SMS check and the identification
     * screen are given this id.
     */
    private var verifyToken = ""
    lateinit var sessionManager: SessionManager
    /**
     * Set from the sign result and reused when the user asks for the SMS again.
     */
    private var agreementId = ""

    /**
     * Verifies the stored agreement id again, which serves the resend link.
     */
    private fun confirmAgreement() {
        lifecycleScope.launch {
            val token = sessionManager.fetchAccessToken()
            checkoutViewModel.verifyAgreement(agreementId, "TD")
        }
    }

    /**
     * Enabled from creation; a back press pops this screen instead of running the default back
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
                findNavController().popBackStack()
        }
    }

    /**
     * Pairs the typed code with verifyToken; the reply comes back through verifyResult.
     */
    private fun verifySmsCode() = with(binding) {
        val sms = layoutSmsInput.smsInput.editText.text.toString()
        identificationViewModel.verifySMSCode(
            VerifyTokenAgreementRequest(sms, verifyToken)
        )
    }

    override fun isExpanded(): Boolean {
        return isToolbarVisible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A missing argument becomes an empty string, which resolveIin treats like an absent one.
        iinVerificationStatus = arguments?.getString("iin_verification_status") ?: ""
        iinSso = arguments?.getString("iin_sso") ?: ""
        arguments?.getBoolean("is_verified")
    }

    /**
     * Enabled only when agreement or IIN is set and both SMS flags are true; e.g. IIN filled, SMS
     * entered but not confirmed gives Disabled.
     */
    fun updateContinueButton(){
        binding.btnContinue.setState(
            if ((isAgreementChecked || isIinFilled) && isSmsEntered && isSmsConfirmed)
                PdsButton.State.Enabled
            else
                PdsButton.State.Disabled
        )
    }

    /**
     * Non-empty argument IIN wins, then the SSO IIN, else whatever is typed; e.g. both arguments
     * "" gives the field text.
     */
    private fun resolveIin(): String {
        return iinVerificationStatus?.takeIf { it.isNotEmpty() }
            ?: iinSso?.takeIf { it.isNotEmpty() }
            ?: binding.frtilIin.text
    }

    private fun openIdentificationCamera() {
        findNavController().navigate(
            R.id.userIdentificationFragment,
            UserIdentificationFragment.createArguments(
                customerPhone = sharedPrefManager.getUserPhone(),
                customerIin = resolveIin(),
                notOrderJustVerification = true,
                agreeVerificationId = verifyToken
            ),
        )

        // Set again on each camera launch, replacing the previous listener for this key.
        setFragmentResultListener("USER_IDENTIFICATION_RESULT") { _, bundle ->
            val verificationId = bundle.getString("uuid")

            // A blank or missing uuid counts as no identification result.
            if (!verificationId.isNullOrBlank()) {
                // the screen's own empty result on its destroy is no cancel once its uuid came
                clearFragmentResultListener("USER_IDENTIFICATION_RESULT")
                findNavController().navigate(
                    R.id.action_identificationCalculatorFragment_to_identificationLoaderFragment,
                    bundleOf(
                        "iin" to resolveIin(),
                        "uuid" to bundle.getString("uuid"),
                        "notOrderJustVerification" to true,
                        "fromOfflineBroker" to false
                    )
                )
            } else {
                // No uuid returned -> main screen
                findNavController().navigate(R.id.mainFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DebugLogger.log(this)

        // Starts SMS code retrieval; codes arrive through smsCodeResultsAlias below.
        SmsVerificationUtils.start(activity)

        // Process the retrieved SMS code.
        SmsVerificationUtils.smsCodeResultsAlias.observe(viewLifecycleOwner, EventObserver { smsCode: String ->
            with(binding.layoutSmsInput) {
                smsInput.editText.apply {
                    // The field is cleared before the new code is set, so a code already there is
                    // replaced instead of kept.
                    text?.clear()
                    setText(smsCode)
                }
            }
        })


        // Tied to the view lifecycle, so the callback goes away with the view; onDestroyView also
        // removes it directly.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbarCV.setContent {
            PDSTheme {
                PdsTopAppBar(
                    title = stringResource(R.string.verification),
                    hasNavigation = true
                )
            }
        }

        // An unknown phone shows as an empty string in the info text.
        val phone = sharedPrefManager.getUserPhone()?.formatPhone() ?: ""

        binding.layoutSmsInput.infoText.text = getString(R.string.sms_code_sent_description, phone)

        if (!iinVerificationStatus.isNullOrEmpty()) {
            // Always true inside this branch, since the status was just checked to be non-empty.
            isIinFilled = !iinVerificationStatus.isNullOrEmpty()
            updateContinueButton()
            binding.frtilIin.editText.setText(iinVerificationStatus)
        }
        else{
            // Without an argument IIN, the stored phone is passed to isUserEmployee; nothing is
            // sent when no phone is stored.
            sharedPrefManager.getUserPhone()?.let {
                identificationViewModel.isUserEmployee(it)
            }
        }

        // The pieces are joined with no separator, so the " " entries alone set the offsets used
        // for the spans.
        val terms = listOf(
            getString(R.string.techno_installment_rules_1),
            " ",
            getString(R.string.techno_installment_rules_2),
            " ",
            getString(R.string.techno_installment_rules_3),
            " ",
            getString(R.string.techno_installment_rules_4)
        )

        val text = terms.joinToString("")
        val styledText = SpannableString(text)

        // With rule lengths 10, 5 and 4 the text is rule1 at 0..9, space at 10, rule2 at 11..15,
        // space at 16, rule3 at 17..20, space at 21, rule4 from 22; this span covers 10 up to 16
        // (end exclusive), the space and rule2.
        val rule2Index = terms[0].length
        val rule2End = terms[0].length + 1 + terms[2].length

        styledText.setSpan(
            NoOpLinkSpan(this),
            rule2Index,
            rule2End,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The link runs from this offset to the end of the text
        val rule6Index = terms[0].length + 3 + terms[2].length + terms[4].length

        styledText.setSpan(
            ConfidentialityLinkSpan(this),
            rule6Index,
            styledText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // agreements
        binding.tvAgreementText.text = styledText
        // LinkMovementMethod is what lets the spans receive taps; the transparent highlight hides
        // the tap highlight.
        binding.tvAgreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreementText.highlightColor = Color.TRANSPARENT


        // First step of the chain: agreement, then sign, then verify, each started by the observer
        // of the previous step.
        checkoutViewModel.getAgreement("td_pd_agreement")

        binding.frtilIin.editText.addTextChangedListener(IdentificationDigitsWatcher(this))

        binding.layoutSmsInput.smsInput.editText.addTextChangedListener(IdentificationNotEmptyWatcher(this))

        binding.cbAgreement.setOnCheckedChangeListener(CalculatorCheckedListener(this))

        with(binding) {

            btnContinue.setOnClickListener {
                verifySmsCode()
            }

            layoutSmsInput.resendText.setOnClickListener {
                confirmAgreement()
            }


            with(binding) {
                checkoutViewModel.agreementLiveData.observe(viewLifecycleOwner) { result ->

                    if (result is ApiResult.Success) {
                        // Null codes become "" so the list keeps one entry per agreement.
                        val code = result.data.agreements?.map { it.code ?: "" } ?: listOf()
                        checkoutViewModel.signAgreement(result.data.code ?: "", code)
                    }

                    if (result is ApiResult.Failure) {
                        progressBar.root.isVisible = false
                        ErrorHandler.showError(
                            this@IdentificationCalculatorFragment,
                            result.parseErrorMessage()
                        )
                    }
                }
                checkoutViewModel.signAgreementLiveData.observe(viewLifecycleOwner) { result ->
                    if (result is ApiResult.Success) {
                        val signAgreementId = result.data.signAgreementId
                        // A null id becomes "", and verifyAgreement is still called with it.
                        agreementId = signAgreementId ?: ""
                        checkoutViewModel.verifyAgreement(agreementId, "TD")
                    }

                    if (result is ApiResult.Failure) {
                        progressBar.root.isVisible = false
                        ErrorHandler.showError(
                            this@IdentificationCalculatorFragment,
                            result.parseErrorMessage()
                        )
                    }
                }
                checkoutViewModel.verifyAgreementLiveData.observe(viewLifecycleOwner) { result ->
                    if (result is ApiResult.Success) {
                        // Progress hides on success or failure at each step; only the verify step
                        // hides it on success.
                        progressBar.root.isVisible = false
                        verifyToken = result.data.verificationId ?: ""
                    }

                    if (result is ApiResult.Failure) {
                        progressBar.root.isVisible = false
                        ErrorHandler.showError(
                            this@IdentificationCalculatorFragment,
                            result.parseErrorMessage()
                        )
                    }
                }
                // A positive value shows the countdown, dims to half alpha and disables the link;
                // at 0 or below it reads as resend and is clickable. E.g. 30 shows the countdown
                // with "30".
                checkoutViewModel.timerStateLiveData.observe(viewLifecycleOwner) { value ->
                    layoutSmsInput.resendText.text = if (value > 0) getString(
                        R.string.send_sms_again_after,
                        value.toString()
                    ) else getString(R.string.resend_sms)
                    layoutSmsInput.resendText.alpha = if (value > 0) 0.5f else 1f
                    layoutSmsInput.resendText.isEnabled = value <= 0
                }
            }

            val numberFlow = identificationViewModel.identificationNumberFlow
            val owner = viewLifecycleOwner
            // Collection runs while the view is at least STARTED and is cancelled below that,
            // restarting on the next start.
            lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    numberFlow.collect { number ->
                        isIinFilled = true
                        updateContinueButton()
                        binding.frtilIin.editText.setText(number)
                    }
                }
            }

            // Each result is taken once, so a replay to a new observer does not reopen the camera
            // or repeat the error.
            identificationViewModel.verifyResult.observe(viewLifecycleOwner) { event ->
                if (event.hasBeenHandled) return@observe
                val result = event.getContentIfNotHandled() ?: return@observe

                if (result is ApiResult.Success) {
                    // With the camera already granted, identification opens at once; otherwise the
                    // permission request runs and its callback opens it.
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openIdentificationCamera()
                    } else {
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }

                if (result is ApiResult.Failure) {
                    // Any failure shows the bad SMS message instead of the parsed server error.
                    ErrorHandler.showError(
                        this@IdentificationCalculatorFragment,
                        getString(R.string.bad_sms_error)
                    )
                }
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item pops the back stack and reports whether a pop happened.
        if (item.itemId == android.R.id.home) {
            return findNavController().popBackStack()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Removed before super so the callback is gone before the view is torn down.
        backPressedCallback.remove()
        super.onDestroyView()
    }


}
