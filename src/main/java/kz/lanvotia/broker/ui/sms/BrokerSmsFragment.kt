/*
 * Drives the broker SMS confirmation screen. On attach it injects its dependencies from the broker
 * component. In onViewCreated it wires the OTP input, resend button and agreement text to listener
 * objects, and binds view-model LiveData to small handlers that toggle the error text, resend
 * button state, progress overlay and error dialog. The view model is initialised from the fragment
 * arguments and started only after those observers are registered. OtpResultHandler turns a
 * verification Resource into either an inline input error or analytics plus navigation, and
 * ShowAgreementAction calls sign with the active agreement codes when the selection changed.
 */
package kz.lanvotia.broker.ui.sms

import brokeranalytics.OfflineBrokerAnalytics
import brokeranalytics.OnlineBrokerAnalytics
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import core.FragmentInjector
import databinding.FragmentBrokerSmsBinding
import app.core.ErrorHandler
import event.Event
import event.EventObserver
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.broker.ui.offers.BrokerOffersFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.broker.R as BrokerR
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import listeners.ResendClickListener
import app.network.api.Resource

class BrokerSmsFragment :
    FragmentInjector<FragmentBrokerSmsBinding>(FragmentBrokerSmsBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment by the viewModels delegate, so it survives configuration changes but
     * is created lazily on first access.
     */
    internal val viewModel by viewModels<BrokerSmsViewModel> { viewModelFactory }

    @Inject
    lateinit var onlineBrokerAnalytics: OnlineBrokerAnalytics

    @Inject
    lateinit var offlineBrokerAnalytics: OfflineBrokerAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before anything reads viewModel, because the lazy delegate pulls
        // viewModelFactory on first use and a lateinit read before injection throws.
        BrokerMainFragment.brokerComponent.inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar up arrow through the back dispatcher so it behaves like a
                // system back press; returning true marks the item as consumed.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.otpTitleTextview.text = getString(
            R.string.checkout_agree_sms_code_action_description,
            viewModel.userPhone,
        )


        // EventObserver hands each extracted SMS code to onSmsExtract once, so a redelivered
        // LiveData value does not refill the input.
        SmsVerificationUtils.start(activity)
        SmsVerificationUtils.smsCodeEvent.observe(viewLifecycleOwner, EventObserver(::onSmsExtract))

        binding.resendButton.setOnClickListener(ResendClickListener(this))
        binding.otpInput.editText.addTextChangedListener(OtpTextWatcher(this))
        binding.agreeDescriptionTextview.setOnClickListener(ShowAgreementClickListener(this))
        // Note the pairing: error drives only the progress overlay, while result carries one-shot
        // error strings for the dialog.
        viewModel.message.observe(viewLifecycleOwner, ::invalidMessageChange)
        viewModel.countdown.observe(viewLifecycleOwner, ::resetTimerChanged)
        viewModel.error.observe(viewLifecycleOwner, ::otpStateChanged)
        viewModel.result.observe(viewLifecycleOwner, ::errorChanged)

        // requireArguments throws if the fragment was created without arguments, so the caller
        // must always pass them.
        viewModel.initState(requireArguments())
        viewModel.start()
        // Error text starts hidden; invalidMessageChange shows it once a non-null message arrives.
        binding.errorTextview.isVisible = false

        setHasOptionsMenu(true)

        // Screen-load analytics are sent only in the online flow.
        if (!viewModel.offline) {
            onlineBrokerAnalytics.trackApplicationScreenLoaded()
        }
    }

    private fun onSmsExtract(data: String) {
        binding.otpInput.run {
            // Clearing first means the text watcher sees an empty input before the new code, not
            // an append.
            editText.text?.clear()
            editText.setText(data)
        }
    }

    private fun invalidMessageChange(value: String?) {
        // A null message hides the label instead of showing empty text.
        binding.errorTextview.isVisible = value != null
        binding.errorTextview.text = value
    }

    /**
     * Zero enables the button with the repeat label. For example, 30 gives a disabled button
     * reading the resend label followed by " 30", while a negative value shows the label with no
     * number.
     */
    private fun resetTimerChanged(data: Int?) {
        binding.resendButton.state =
            if (data == 0) PdsButton.State.Enabled else PdsButton.State.Disabled

        if (data == 0) {
            val value = getString(R.string.checkout_qr_repeat_sms)
            binding.resendButton.text = value
        } else {
            val value = getString(R.string.checkout_agree_resend_sms)
            binding.resendButton.text = value + if (data!! > 0) " $data" else ""
        }
    }

    private fun otpStateChanged(resource: Resource<*>) {
        binding.progress.progressLayout.isVisible = resource.status == Status.LOADING
    }

    private fun errorChanged(errorEvent: Event<String>) {
        // getContentIfNotHandled returns null after the first read, so the same error is shown
        // once even if the observer is re-attached.
        errorEvent.getContentIfNotHandled()
            ?.let { error -> ErrorHandler.showError(this, error) }
    }

    internal class OtpResultHandler(
        private val fragment: BrokerSmsFragment,
    ) : (Resource<*>) -> Unit {
        override fun invoke(resource: Resource<*>) {
            fragment.binding.apply {
                val status = resource.status
                val result = resource.data
                when {
                    // A missing payload is treated like an error even when the status is SUCCESS,
                    // so the success branch always has non-null data.
                    status == Status.ERROR || result == null -> {
                        otpInput.editText.text.clear()
                        otpInput.error = resource.message
                        progress.progressLayout.isVisible = false
                    }

                    status == Status.SUCCESS -> {
                        when {
                            fragment.viewModel.offline -> fragment.offlineBrokerAnalytics.trackPhoneConfirmed()
                            else -> fragment.onlineBrokerAnalytics.trackPhoneVerification()
                        }
                        // The payload is used as the reference id for the result screen.
                        val code = result as String

                        // Pops everything up to and including the broker graph, so back from the
                        // result screen does not return here.
                        val options = NavOptions.Builder()
                            .setPopUpTo(BrokerR.id.navigationBroker, true)
                            .build()

                        val navController = fragment.findNavController()

                        navController.navigate(
                            BrokerR.id.action_brokerSmsFragment_to_brokerResultFragment,
                            BrokerOffersFragment.Args.create(
                                referenceId = code,
                                type = fragment.viewModel.paymentType,
                                iin = fragment.viewModel.iin,
                                brokers =
                                fragment.viewModel.agreement?.brokers
                                    .orEmpty(),
                                isRetail = fragment.viewModel.offline
                            ),
                            options,
                        )
                    }
                }
            }
        }
    }

    internal class ShowAgreementAction(
        private val agreementsRef: Ref.ObjectRef<Agreement>,
        private val selectedBefore: List<Boolean>,
        private val fragment: BrokerSmsFragment,
    ) : () -> Unit {
        override fun invoke() {
            // Read at invoke time, so it reflects edits made to the agreement after this action
            // was created.
            val checkAgreement = agreementsRef.element

            // List equality compares element by element, so both lists must keep the same
            // agreement order for the comparison to mean the same selection.
            val selectedAfter =
                checkAgreement.agreements
                    .map { agreement -> agreement.active }

            // Sends the selected codes only when the selection has changed
            if (selectedBefore != selectedAfter) {
                fragment.viewModel.apply {
                    val agreementCodes =
                        checkAgreement.agreements
                            .filter { agreement -> agreement.active }
                            .mapNotNull(Agreement.BankAgreement::code)
                            .toList()
                    sign(agreementCodes)
                }
            }
        }
    }
}
