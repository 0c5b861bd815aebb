/*
 * Runs the loading screen of an installment checkout, starting a countdown kept in the loader view
 * model and then either checking identification, when a uuid was passed, or fetching a token and
 * confirming the loan application. Each LiveData observer reacts to one result by starting the
 * next request. Verification leads to an application check or a new order, a confirmed order leads
 * to a status request, scoring chooses between contract signing, the order result and the
 * rejection screen, and a new order id either ends the flow or triggers confirmation. The
 * observers share cartContent, isApproved and orderUuid. A failure cancels the timer and replaces
 * the loader with an error layout, and pass-verification restarts identification with a uuid
 * returned as a fragment result.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.loader

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding
import checkoutloader.BaseBindingFragment
import app.checkout.installment2.CheckoutLoaderBackCallback
import app.checkout.installment2.CheckoutElneDorLoaderFragmentArgs
import app.checkout.installment2.LoaderCountDownTimer
import app.core.AppPreferences
import belnodex.ExpandableSheet
import logging.DebugLogger
import results.onFailure
import results.onSuccess
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Credit
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutElneDorLoaderBinding
import kz.lanvotia.mobile.screens.checkout.CheckoutActivity
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements ExpandableSheet, and isExpanded returns true in every case because
 * shouldShowBottomBar is a constant.
 */
class CheckoutElneDorLoaderFragment :
    BaseBindingFragment(R.layout.fragment_checkout_techno_installment_loader), ExpandableSheet {

    private val binding by viewBinding(FragmentCheckoutElneDorLoaderBinding::bind)

    /**
     * Shared with the activity, so pendingAgreementId, pendingPartnerCode and
     * selectedLoanCondition are read from the activity-scoped view model, and writes made here
     * stay there after this fragment is gone.
     */
    private val checkoutViewModel: CheckoutElneDorViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so the countDownTimer it holds can outlive the view, which is why
     * every restart cancels the stored timer first.
     */
    private val loaderViewModel: CheckoutElneDorLoaderViewModel by viewModels(
        ownerProducer = { this }
    )


    private val navArgs by navArgs<CheckoutElneDorLoaderFragmentArgs>()
    /**
     * Stays null when the flow comes from the offline broker, and then attachCreditPayment and
     * createNewOrder do nothing and a new order id is not stored.
     */
    private var cartContent: CartContentEntity? = null
    private var isOfflineBroker = false
    /**
     * Set only when scoring approves a partner other than "mfo_airba"; it decides whether a new
     * order id ends the flow or leads to another confirmation.
     */
    private var isApproved = false
    /**
     * Filled from the identification result after a retry, and when non-empty it is used instead
     * of navArgs.uuid for checkApplication.
     */
    private var orderUuid = ""

    @Inject
    lateinit var sessionManager: SessionManager

    private val shouldShowBottomBar: Boolean = true

    override fun isExpanded(): Boolean = shouldShowBottomBar

    /**
     * Uses the activity's pendingAgreementId, falling back to the nav argument only when that is
     * empty.
     */
    private val iin get() = checkoutViewModel.pendingAgreementId.ifEmpty { navArgs.iin }
    /**
     * Only a present but empty argument falls back to pendingPartnerCode. For example, "" gives
     * pendingPartnerCode, while null gives "".
     */
    private val loanAppId get() = if (navArgs.loanAppId?.isEmpty() == true) {
        checkoutViewModel.pendingPartnerCode
    } else {
        navArgs.loanAppId ?: ""
    }

    private fun setPaymentButtonsVisible(visible: Boolean) {
        binding.errorLayout.tvPaymentMethods.isVisible = visible
        binding.errorLayout.tvPassVerification.isVisible = visible
    }

    /**
     * Replaces the shared cart's payment in place with a TECHNO_INSTALLMENT payment. It keeps the
     * old currency, or "" when there was no payment, and copies term, partner and product code
     * from the selected loan condition. referenceId comes from pendingPartnerCode, which
     * onViewCreated may overwrite with the loanAppId argument. Both callers run it right before
     * createNewOrder, so the order carries this credit.
     */
    private fun attachCreditPayment() {
        cartContent?.let {
            val currency = it.payment?.currency ?: ""
            val loanCondition = checkoutViewModel.selectedLoanCondition
            val duration = loanCondition?.term
            val referenceId = checkoutViewModel.pendingPartnerCode
            val partner = checkoutViewModel.selectedLoanCondition?.partnerCode
            val productCode = checkoutViewModel.selectedLoanCondition?.productCode
            val creditEntity = Credit(
                partner = partner, productCode = productCode,
                redirectUrl = "", duration = duration, referenceId = referenceId
            )

            it.payment = Payment(
                type = Payment.Type.TECHNO_INSTALLMENT.value,
                currency = currency,
                credit = creditEntity
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback is bound to this fragment's lifecycle and is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            CheckoutLoaderBackCallback(this)
        )
        // Cancelling the stored timer before storing a new one keeps only one countdown feeding
        // the view model.
        loaderViewModel.countDownTimer?.cancel()
        val timer = LoaderCountDownTimer(loaderViewModel)
        timer.start()
        loaderViewModel.countDownTimer = timer
        DebugLogger.log(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isOfflineBroker = navArgs.fromOfflineBroker

        // Adjust bottom padding depending on whether the bottom sheet is visible
        (activity as? CheckoutActivity)?.let { checkoutActivity ->
            val bottomSheet = checkoutActivity.binding.bottomSheet
            // The padding equals the peek height only while the activity's bottom sheet is
            // visible; otherwise it is reset to 0.
            val height = if (bottomSheet.root.isVisible) {
                checkoutActivity.resources.getDimension(R.dimen.bottomPeekHeight).toInt()
            } else {
                0
            }
            checkoutActivity.binding.innerItem.setPadding(0, 0, 0, height)
        }

        if (!isOfflineBroker) {
            cartContent = CartContentEntity.current
            Timber.d("cartContent $cartContent")
        }

        // With a uuid, identification is checked straight away; without one, the application is
        // confirmed using a freshly fetched token.
        if (!navArgs.uuid.isNullOrEmpty()) {
            loaderViewModel.checkIdentification(iin, navArgs.uuid!!)
        } else {
            // Fetches the token in a coroutine first, without blocking the main thread, because
            // the confirm request needs it up front.
            viewLifecycleOwner.lifecycleScope.launch {
                val accessToken = sessionManager.fetchAccessToken()

                loaderViewModel.confirmApplicationOrder(accessToken, loanAppId)
            }
        }

        // Stores a non-empty loanAppId argument as pendingPartnerCode, which attachCreditPayment
        // later sends as referenceId.
        if (!navArgs.loanAppId.isNullOrEmpty()) {
            val loanAppId = navArgs.loanAppId ?: ""
            Timber.d("selectBrokerOffer setLoanAppId $loanAppId")
            checkoutViewModel.pendingPartnerCode = loanAppId
        }

        loaderViewModel.verificationSuccess.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // The uuid from a retry is checked first. When neither that uuid nor navArgs.uuid
                // exists, a successful verification requests nothing.
                if (orderUuid.isNotEmpty()) {
                    loaderViewModel.checkApplication(orderUuid)
                } else if (navArgs.uuid != null) {
                    loaderViewModel.checkApplication(navArgs.uuid!!)
                }
            }
            result.onFailure {
                showVerificationError()
            }
        }

        loaderViewModel.verificationState.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // Here the credit payment is built before the order is created, so an isApproved
                // value that is still false sends the new order id on to confirmation.
                attachCreditPayment()
                createNewOrder()
            }
            result.onFailure {
                showVerificationError()
            }
        }

        loaderViewModel.confirmOrderResult.observe(viewLifecycleOwner) { result ->
            if (result.hasBeenHandled) {
                return@observe
            }

            result.content?.let {
                it.onSuccess {
                    // The status request needs a fresh token, so it runs in a coroutine tied to
                    // the view lifecycle.
                    viewLifecycleOwner.lifecycleScope.launch {
                        loaderViewModel.getApplicationOrderStatus(
                            sessionManager.fetchAccessToken(),
                            loanAppId
                        )
                    }
                }

                it.onFailure {
                    showTechnicalError()
                }
            }
        }

        loaderViewModel.scoringResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // Only true counts as approval, and false or null opens the rejection screen.
                if (it == true) {
                    // For the offline broker cartContent is null, so after this navigation the
                    // partner check sees null and takes the else branch, where attachCreditPayment
                    // and createNewOrder do nothing.
                    if (isOfflineBroker) {
                        findNavController().navigate(
                            R.id.checkoutElneDorSignContractFragment,
                            bundleOf(
                                "fromOfflineBroker" to true,
                                "referenceId" to navArgs.referenceId,
                                "loanAppId" to navArgs.loanAppId,
                                "iin" to navArgs.iin,
                                "uuid" to navArgs.uuid
                            )
                        )
                    }
                    val partner = cartContent?.payment?.credit?.partner
                    // An "mfo_airba" partner goes straight to the order result without creating an
                    // order.
                    if (partner == "mfo_airba") {
                        findNavController().navigate(R.id.checkoutOrderResultFragment)
                    } else {
                        isApproved = true
                        attachCreditPayment()
                        createNewOrder()
                    }
                } else {
                    findNavController().navigate(R.id.checkoutElneDorScoringRejected)
                }
            }

            result.onFailure {
                showTechnicalError()
            }
        }

        loaderViewModel.newOrderId.observe(viewLifecycleOwner) { result ->
            result.onSuccess { newOrderId ->
                cartContent?.newOrderId = newOrderId
                // An approved order is finished. Otherwise the order was created after
                // verification, and the application still has to be confirmed.
                if (isApproved) {
                    findNavController().navigate(R.id.checkoutOrderResultFragment)
                } else {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val accessToken = sessionManager.fetchAccessToken()

                        loaderViewModel.confirmApplicationOrder(accessToken, loanAppId)
                    }
                }
            }

            result.onFailure {
                showTechnicalError()
            }
        }

        loaderViewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress <= 0) {
                showTechnicalError()
            }
        }

        binding.errorLayout.tvPassVerification.setOnClickListener {
            startOverVerificationWithOrderFromPaymentMethods()
        }
    }

    /**
     * Opens identification and then registers the listener for its result. Registering again for
     * the same key replaces the earlier listener, so repeated taps leave only one.
     */
    private fun startOverVerificationWithOrderFromPaymentMethods() {
        findNavController().navigate(
            R.id.userFeedbackInfoFragment,
            UserIdentificationFragment.argsFactory.createArguments(
                customerPhone = AppPreferences(requireContext()).getUserPhone(),
                iin = iin,
                loanAppId = loanAppId
            )
        )

        setFragmentResultListener("USER_IDENTIFICATION_RESULT") { _, bundle ->
            val uuid = bundle.getString("uuid")
            // A non-blank uuid restarts the countdown, shows the loader again and stores the uuid
            // so that verificationSuccess checks this one. A missing or blank uuid leaves the
            // checkout.
            if (!uuid.isNullOrBlank()) {
                loaderViewModel.countDownTimer?.cancel()
                val timer = LoaderCountDownTimer(loaderViewModel)
                timer.start()
                loaderViewModel.countDownTimer = timer
                binding.groupLoader.isVisible = true
                binding.errorLayout.root.isVisible = false
                orderUuid = bundle.getString("uuid") ?: ""
                loaderViewModel.checkIdentification(iin, orderUuid)
            } else {
                // Navigates through the checkout's host (the shop's controller) rather than this
                // fragment's own controller.
                parentFragment?.parentFragment?.findNavController()
                    ?.navigate(R.id.mainFragment)
            }
        }
    }

    private fun createNewOrder() {
        cartContent?.let {
            loaderViewModel.createNewOrder(
                cartContent = it,
                brokerOffer = navArgs.offer,
                newOrderId = navArgs.referenceId
            )
        }
    }

    /**
     * The message text and the payment-methods label depend on fromOfflineBroker: they offer a
     * return to the profile instead of payment methods.
     */
    private fun showTechnicalError() {
        loaderViewModel.countDownTimer?.cancel()
        // A technical error shows both the payment-methods and pass-verification actions; a
        // verification error shows only pass-verification.
        setPaymentButtonsVisible(true)
        binding.groupLoader.isVisible = false
        binding.errorLayout.root.isVisible = true
        binding.errorLayout.errorImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_nocoment)
        )
        binding.errorLayout.errorText.text = if (navArgs.fromOfflineBroker) {
            getString(R.string.techno_installment_technical_error_back_to_profile)
        } else {
            getString(R.string.techno_installment_technical_error)
        }
        binding.errorLayout.tvPaymentMethods.text = if (navArgs.fromOfflineBroker) {
            getString(R.string.back_to_profile)
        } else {
            getString(R.string.payment_methods)
        }
    }

    /**
     * Hides both actions and then shows pass-verification alone, with the message tinted in the
     * order_cancelled colour.
     */
    private fun showVerificationError() {
        loaderViewModel.countDownTimer?.cancel()
        setPaymentButtonsVisible(false)
        binding.errorLayout.tvPassVerification.isVisible = true
        binding.groupLoader.isVisible = false
        binding.errorLayout.root.isVisible = true
        binding.errorLayout.errorImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_card)
        )
        binding.errorLayout.errorText.text = getString(R.string.techno_installment_verification_error)
        binding.errorLayout.errorText.setTextColor(
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.order_cancelled))
        )
        binding.errorLayout.tvPassVerification.text = getString(R.string.pass_verification)
    }
}
