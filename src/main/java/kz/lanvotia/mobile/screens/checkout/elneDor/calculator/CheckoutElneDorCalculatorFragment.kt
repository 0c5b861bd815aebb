/*
 * Runs the installment-loan calculator step of checkout. It fills the IIN field, requests loan
 * conditions for the cart total, runs a chain of agreement requests and then submits a loan
 * application. onViewCreated starts the requests and connects the observers. Each agreement
 * observer fires the next request, in the order getAgreement, signAgreement, verifyAgreement, and
 * the last one stores the verification id in agreementToken. A successful application goes
 * straight to the loader screen for verified users. Other users first pass through the camera
 * permission check and user identification, and only a returned uuid leads on to the loader.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.calculator

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import result.ApiResult.Failure
import result.ApiResult.Success
import result.ApiResult
import api.RequestResult
import by.kirich1409.viewbindingdelegate.viewBinding
import belnodex.ExpandableSheet
import debug.DebugLogger
import app.core.AppPreferences
import app.core.ErrorHandler
import events.Event
import events.EventObserver
import installment.BaseBindingFragment
import app.checkout.installment.CheckedChangeDispatcher
import app.checkout.installment.ColoredLinkSpan
import app.checkout.installment.FunctionObserver
import app.checkout.installment.InstallmentLengthWatcher
import app.checkout.installment.LoanConditionSelectListener
import app.checkout.installment.NonEmptyTextWatcher
import app.checkout.installment.PrivacyPolicySpan
import javax.inject.Inject
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.profile.GetIsUserLanvotiaEmployeeResponse
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.databinding.FragmentCheckoutElneDorCalculatorBinding
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationResponse
import kz.lanvotia.mobile.model.checkout.elneDor.LoanCondition
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.mobile.util.formatPrice
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import loan.LoanApplicationData
import app.network.api.Resource
import phone.PhoneFormatter
import results.failure
import results.success

/**
 * Implements ExpandableSheet with isExpanded fixed to true, so the host always treats this sheet
 * as expanded.
 */
class CheckoutElneDorCalculatorFragment : BaseBindingFragment(R.layout.fragment_checkout_elne_dor_calculator), ExpandableSheet {

    private var cartContentEntity: CartContentEntity? = null
    /**
     * Despite its name, this holds an IIN passed in the arguments; a non-empty value wins over
     * every other IIN source in getIin.
     */
    private var iinVerificationStatus: String? = null
    private var employeeIin: String? = null
    private var ssoIin: String? = null
    private var isVerified = false
    var isPhoneConfirmed = false
    var isAgreementAccepted = false
    var isIinValid = false
    /**
     * Set only by fillIin. It lets the submit button enable without isIinValid, and it is required
     * before getIin will use ssoIin.
     */
    private var isCodePrefilled = false

    val sharedViewModel: CheckoutElneDorViewModel by activityViewModels()
    private val viewModel: CheckoutElneDorCalculatorViewModel by viewModels()
    var loanCondition: LoanCondition? = null
    val binding by viewBinding(FragmentCheckoutElneDorCalculatorBinding::bind)
    /**
     * Conditions are appended on each successful delivery and never cleared here; the selected one
     * is the first with term 3.
     */
    val loanConditions = arrayListOf<LoanCondition>()
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Stays empty until observeAgreements3 receives a Success, and is passed both to the
     * application request and to user identification.
     */
    private var agreementToken: String = ""
    private var signedAgreementId: String = ""

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            this.onCameraPermission(isGranted)
        }

    /**
     * One instance lives as long as the fragment, so it is removed in onDestroyView and added
     * again on each onViewCreated.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    override fun isExpanded(): Boolean = true

    /**
     * The flag is set before updateSubmitButton so the button can enable even though the IIN text
     * watcher may not yet have marked the IIN valid.
     */
    fun fillIin(iin: String) {
        isCodePrefilled = true
        updateSubmitButton()
        binding.frtilIin.editText.setText(iin)
    }

    /**
     * Example: prefilled IIN with the checkbox checked but phone not confirmed gives (false ||
     * true) && true && false, so the button stays disabled.
     */
    fun updateSubmitButton() {
        binding.btnContinue.isEnabled = (isIinValid || isCodePrefilled) && isAgreementAccepted && isPhoneConfirmed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Missing arguments become empty strings and false, so onViewCreated falls back to the
        // employee check.
        iinVerificationStatus = arguments?.getString("iin_verification_status") ?: ""
        ssoIin = arguments?.getString("iin_sso") ?: ""
        isVerified = arguments?.getBoolean("is_verified") ?: false
    }

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> findNavController().popBackStack()
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Snapshot of the cart at view creation; the grand total and the loan application both
        // read from this copy.
        cartContentEntity = CartContentEntity.current

        binding.cvWelcomeBanner.visibility = if (isVerified) View.VISIBLE else View.GONE

        // The city id is formatted as the phone number shown in the SMS hint; a null id gives an
        // empty string.
        val locale = sessionManager.getCityId()
        val formattedPhone = locale?.let { PhoneFormatter.format(it) } ?: ""

        with(binding) {
            layoutSmsInput.infoText.text = getString(R.string.sms_code_sent_description, formattedPhone)
        }

        when {
            // A non-empty argument IIN skips the employee check. This fillIin call runs before the
            // text watcher is attached further down, so that watcher does not see this text.
            !iinVerificationStatus.isNullOrEmpty() -> {
                fillIin(iinVerificationStatus!!)
            }

            else -> {
                // The employee check result arrives in observeViewModel4, which may prefill the
                // employee or SSO IIN.
                sessionManager.getCityId().let {
                    viewModel.checkIfUserIsEmployee(
                        it
                    )
                }
            }

        }

        val ruleParts = listOf(
            getString(R.string.techno_installment_rules_1), " ",
            getString(R.string.techno_installment_rules_2), " ",
            getString(R.string.techno_installment_rules_3), " ",
            getString(R.string.techno_installment_rules_4)
        )
        val fullText = ruleParts.joinToString("")

        val spannable = SpannableString(fullText)

        val rulesLinkSpan = ColoredLinkSpan(this)
        // The first link starts at the separator after the first rule text and ends after the
        // second. With lengths 10, 5 and 7 for the three rule texts, it covers offsets 10 to 16.
        spannable.setSpan(
            rulesLinkSpan,
            ruleParts[0].length,
            ruleParts[0].length + 1 + ruleParts[2].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second link starts after the first three rule texts and their three separators
        val privacyLinkSpan = PrivacyPolicySpan(this)
        // With the same lengths, 10 + 3 + 5 + 7 gives 25, and the link runs to the end of the
        // text.
        spannable.setSpan(
            privacyLinkSpan,
            ruleParts[0].length + 3 + ruleParts[2].length + ruleParts[4].length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreementText.text = spannable
        binding.tvAgreementText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps tapped link text from being tinted.
        binding.tvAgreementText.highlightColor = Color.TRANSPARENT

        // A non-integer total such as "12500.50" parses to null, so no loan conditions are
        // requested and the payment fields stay unfilled.
        val grandTotal = cartContentEntity?.calculation?.grandTotal?.toIntOrNull()

        grandTotal?.let {
            sharedViewModel.getLoanConditions(grandTotal)
        }

        // Starts the agreement chain; its result enters observeAgreements1.
        sharedViewModel.getAgreement("td_pd_agreement")

        binding.rgTerm.setOnCheckedChangeListener(LoanConditionSelectListener(this))

        binding.frtilIin.editText.addTextChangedListener(InstallmentLengthWatcher(this))

        binding.layoutSmsInput.smsInput.editText.addTextChangedListener(NonEmptyTextWatcher(this))

        // The listeners built with this fragment receive it so they can update the public flags
        // and conditions before the submit button is recomputed.
        binding.cbAgreement.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))

        binding.btnContinue.setOnClickListener {
            submitLoanApplication(this)
        }

        binding.layoutSmsInput.resendText.setOnClickListener {  }

        sharedViewModel.agreementResult.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeAgreements1)
        )
        sharedViewModel.signAgreementResult.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeAgreements2)
        )
        sharedViewModel.verifyAgreementResult.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeAgreements3)
        )
        sharedViewModel.loanConditionsResult.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeViewModel1)
        )
        sharedViewModel.resendTimer.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeViewModel2)
        )
        viewModel.creationResult.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeViewModel3)
        )
        viewModel.employeeCheckResult.observe(
            viewLifecycleOwner,
            FunctionObserver(::observeViewModel4)
        )

        DebugLogger.attach(this)

        SmsVerificationUtils.start(activity)
        // Each SMS code is delivered once through EventObserver; clearing before setText ensures
        // the watcher sees a full replacement.
        SmsVerificationUtils.smsCodeResultsAlias.observe(
            viewLifecycleOwner, EventObserver { code: String ->
                binding.layoutSmsInput.smsInput.editText.text?.clear()
                binding.layoutSmsInput.smsInput.editText.setText(code)
            }
        )

        // Tying the callback to viewLifecycleOwner stops back presses from reaching it once the
        // view is gone.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    private fun observeAgreements1(result: ApiResult<ElneDorAgreementResponse>) {
        if (result is Success<ElneDorAgreementResponse>) {
            val elneDorAgreementResponse: ElneDorAgreementResponse = result.data
            // Agreements with a null code contribute empty strings rather than being dropped, so
            // the list keeps one entry per agreement.
            val codes = elneDorAgreementResponse.agreements?.map { it.code.orEmpty() } ?: listOf()
            sharedViewModel.signAgreement(elneDorAgreementResponse.code.orEmpty(), codes)
        }

        if (result is Failure) {
            // Any failure in the chain hides the progress bar and ends the chain, so
            // agreementToken stays empty.
            binding.progressBar.root.visibility = View.GONE
            ErrorHandler.showError(this, parseErrorMessage(result))
        }

    }
    private fun observeAgreements2(result: ApiResult<SignAgreementResponse>) {
        if (result is Success<SignAgreementResponse>) {
            // Kept in a field because the verification step needs it; a null id becomes an empty
            // string and is still sent on.
            signedAgreementId = result.data.signAgreementId.orEmpty()
            sharedViewModel.verifyAgreement(signedAgreementId, "TD")
        }

        if (result is Failure) {
            binding.progressBar.root.visibility = View.GONE
            ErrorHandler.showError(this, parseErrorMessage(result))
        }

    }
    private fun observeAgreements3(result: ApiResult<VerifyAgreementResponse>) {
        if (result is Success<VerifyAgreementResponse>) {
            binding.progressBar.root.visibility = View.GONE
            val verificationId = result.data.verificationId

            agreementToken = verificationId.orEmpty()
        }

        if (result is Failure) {
            binding.progressBar.root.visibility = View.GONE
            ErrorHandler.showError(this, parseErrorMessage(result))
        }

    }

    private fun observeViewModel1(event: Event<Resource<List<LoanCondition>?>>) {
        // A second delivery of the same event yields null, which hides the progress bar and falls
        // into the empty else branch.
        val resource = event.getContentIfNotHandled()
        binding.progressBar.root.visibility =
            if (resource?.status == Status.LOADING) View.VISIBLE else View.GONE

        when (resource?.status) {

            Status.SUCCESS -> {
                resource?.data?.let { loanConditions.addAll(it) }
                // If no condition has term 3, loanCondition is null and the application is sent
                // with an empty techLoanId.
                loanCondition = loanConditions.firstOrNull { it.term == 3 }
                sharedViewModel.selectedLoanCondition = loanCondition

                binding.tvMonthlyPaymentValue.text = formatPrice(loanCondition?.monthlyPayment, true)
                binding.tvOverpaymentValue.text = formatPrice(loanCondition?.overpayment, true)
            }

            Status.ERROR -> {
                ErrorHandler.showError(this, resource?.message)
            }

            else -> {}
        }
    }

    private fun observeViewModel2(seconds: Int?) {
        // A null value counts as 0, so the resend text is shown enabled at full opacity. For
        // example, 42 shows the countdown text at half opacity with the control disabled.
        if (seconds ?: 0 > 0) {
            binding.layoutSmsInput.resendText.text = getString(R.string.send_sms_again_after, (seconds ?: 0).toString())
        } else {
            binding.layoutSmsInput.resendText.text = getString(R.string.resend_sms)
        }

        binding.layoutSmsInput.resendText.alpha = if ((seconds ?: 0) > 0) 0.5f else 1.0f
        binding.layoutSmsInput.resendText.isEnabled = (seconds ?: 0) <= 0
    }

    private fun observeViewModel3(event: Event<RequestResult<CreateApplicationResponse?>>) {
        // The hasBeenHandled check keeps the progress bar untouched when an already consumed event
        // is delivered again.
        if (!event.hasBeenHandled) {
            binding.progressBar.root.visibility = View.GONE
            event.getContentIfNotHandled()?.run {
                success {
                    // Stores the typed field text, not getIin, as the shared IIN.
                    sharedViewModel.setIin(binding.frtilIin.editText.text.toString())
                    sharedViewModel.setLoanAppId(it?.loanAppId?.toString().orEmpty())

                    when {
                        // Verified users skip identification and reach the loader with a null
                        // uuid.
                        isVerified -> openLoaderScreen(this@CheckoutElneDorCalculatorFragment, null)
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED -> startUserIdentification()
                        else ->  permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
                failure { error ->
                    error?.run { parseErrorMessage(error)?.let { ErrorHandler.showError(this@CheckoutElneDorCalculatorFragment, it)  } }
                }
            }
        }
    }

    private fun observeViewModel4(result: ApiResult<GetIsUserLanvotiaEmployeeResponse>) {
        if (result is Success<GetIsUserLanvotiaEmployeeResponse>) {
            val employee = result.data
            when {
                // An employee IIN takes priority; ssoIin is only used when the employee IIN is
                // empty.
                employee.iin.isNotEmpty() -> {
                    employeeIin = employee.iin
                    employeeIin?.let { fillIin(it) }
                }

                ssoIin?.isNotEmpty() == true -> {
                    ssoIin?.let { fillIin(it) }
                }
            }
        }
    }

    private fun onCameraPermission(isGranted: Boolean) {
        // A denied permission does nothing further, leaving the user on this screen.
        if (isGranted) startUserIdentification()
    }

    private fun startUserIdentification() {
        val isTestEnvironment = false
        findNavController().navigate(
            R.id.userFeedbackInfoFragment,
            UserIdentificationFragment.createArguments(
                AppPreferences(requireContext()).getUserPhone(),
                getIin(),
                isTestEnvironment = isTestEnvironment,
                agreementToken = agreementToken
            )
        )
        // The listener is registered after navigating and is still active when the identification
        // screen returns its result.
        setFragmentResultListener("USER_IDENTIFICATION_RESULT") { _, result ->
            if(result.getString("uuid").isNullOrBlank()){
                // A blank uuid sends the grandparent fragment's navigation to the main screen,
                // leaving checkout entirely.
                val currentFragment =
                    parentFragment?.parentFragment?.findNavController()
                currentFragment?.navigate(R.id.mainFragment)
            } else {
                // the screen's own empty result on its destroy is no cancel once its uuid came
                clearFragmentResultListener("USER_IDENTIFICATION_RESULT")
                openLoaderScreen(this, result.getString("uuid"))
            }
        }
    }

    private fun openLoaderScreen(fragment: CheckoutElneDorCalculatorFragment, uuid: String?) {
        // The loader receives the IIN chosen by getIin, and its two false flags mark this as a
        // normal order flow.
        fragment.findNavController().navigate(
            R.id.checkoutElneDorLoaderFragment,
            bundleOf(
                "iin" to getIin(),
                "uuid" to uuid,
                "notOrderJustVerification" to false,
                "fromOfflineBroker" to false
            )
        )
    }

    /**
     * Priority order is verification-status IIN, then employee IIN, then a prefilled SSO IIN, and
     * only then whatever the user typed.
     */
    private fun getIin(): String {
        return when {
            iinVerificationStatus.isNullOrEmpty().not() -> iinVerificationStatus.orEmpty()
            employeeIin.isNullOrEmpty().not() -> employeeIin.orEmpty()
            ssoIin.isNullOrEmpty().not() && isCodePrefilled -> ssoIin.orEmpty()
            else -> binding.frtilIin.text
        }
    }

    /**
     * runBlocking suspends nothing here. It blocks the calling thread, which is a background
     * thread, until the access token is fetched.
     */
    private fun getToken(): String {
        // If fetchAccessToken throws, the exception propagates to the IO block in
        // submitLoanApplication.
        return runBlocking {
            sessionManager.fetchAccessToken()
        }
    }

    /**
     * Called with this fragment, so run only scopes the body to the same instance.
     */
    private fun submitLoanApplication(fragment: CheckoutElneDorCalculatorFragment) = fragment.run {
        // The IIN here comes straight from the edit text, and the SMS code from its field,
        // regardless of the priority in getIin.
        val requestData = LoanApplicationData(
            iin = binding.frtilIin.editText.text.toString(),
            smsCode = binding.layoutSmsInput.smsInput.editText.text.toString(),
            cartContentEntity = cartContentEntity,
            agreementToken = agreementToken,
            techLoanId = loanCondition?.loanId.orEmpty()
        )
        // The launched coroutine belongs to the view lifecycle, so it is cancelled if the view is
        // destroyed before the token arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            val token = withContext(Dispatchers.IO) { getToken() }
            viewModel.createLoanApplication(token, requestData)
        }
    }

    companion object
}
