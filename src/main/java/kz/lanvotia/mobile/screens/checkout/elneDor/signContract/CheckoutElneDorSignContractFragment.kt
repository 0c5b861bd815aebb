/*
 * Drives the contract-signing step of an installment checkout: it shows the cart items, the
 * cart-level product promotions and the loan documents, takes an SMS code and sends the loan issue
 * request. On view creation it starts SMS listening, asks the fragment-scoped view model for
 * application data and documents, and observes results from that view model and from the
 * activity-scoped checkout view model. Every observer toggles the one shared progress bar, so the
 * last result to arrive sets its visibility. A tap on the sign button builds an issue-loan model
 * from the loan application id, the typed code and the stored verification id. A finished issue
 * result that is not an error navigates to the order result screen.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentCheckoutTechnoInstallmentSignContractBinding
import app.common.flags.FeatureFlag
import decoration.SpacingItemDecoration
import app.core.ErrorHandler
import event.EventObserver
import belnodex.ExpandableSheet
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocument
import kz.lanvotia.mobile.screens.cart.adapter.CartAdapter
import kz.lanvotia.mobile.screens.checkout.CheckoutActivity
import kz.lanvotia.mobile.screens.checkout.profile.viewmodels.CheckoutActivityViewModel
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.adapter.CheckoutDocumentsAdapter
import kz.lanvotia.mobile.screens.utils.expandPromotions
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import kz.lanvotia.mobile.util.extractLoanAppId
import app.loan.IssueLoanModel
import ui.gifts.GiftOrSetAdapter as PromotionAdapter
import app.network.api.Resource
import signcontract.CheckoutTechnoInstallmentSignContractFragmentArgs
import signcontract.FeedbackPage
import signcontract.SignContractTextWatcher

/**
 * A bottom-sheet-style page whose layout comes from the FeedbackPage constructor and which reports
 * itself as always expanded.
 */
class CheckoutElneDorSignContractFragment :
    FeedbackPage(R.layout.fragment_checkout_techno_installment_sign_contract),
    ExpandableSheet {

    /**
     * Activity-scoped, so this instance is shared with the other checkout screens of the same
     * activity, while the sign-contract view model below lives and dies with this fragment.
     */
    private val checkoutViewModel: CheckoutElneDorViewModel by activityViewModels()
    private val checkoutActivityViewModel: CheckoutActivityViewModel by activityViewModels()
    private val signContractViewModel: CheckoutElneDorSignContractViewModel by viewModels()

    private val args: CheckoutTechnoInstallmentSignContractFragmentArgs by navArgs()

    /**
     * Each document row click is routed to onDocumentClicked, which asks for that document by its
     * type.
     */
    internal val documentsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutDocumentsAdapter(::onDocumentClicked)
    }

    private val margin by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.normal)
    }

    /**
     * Evaluated once, on first use, from the shared checkout view model; later changes to
     * pendingPartnerCode are not seen by this fragment.
     */
    private val loanAppId by lazy {
        checkoutViewModel.pendingPartnerCode
    }
    private var agreementVerificationId: String = ""
    internal var partnerCode = ""
    // The airba-contract switch; no source sets it here, so it stays off.
    internal val featureToggles = FeatureFlag(false)
    private var partner: String = ""

    /**
     * Read once when the fragment is constructed, so the cart shown and the fallback loan id both
     * come from this snapshot.
     */
    private val cartContent: CartContentEntity? = CartContentEntity.current

    val binding by viewBinding(FragmentCheckoutTechnoInstallmentSignContractBinding::bind)

    @Inject
    lateinit var sessionManager: SessionManager

    /** The agreement chain's names: its view model, the signed agreement's id and its verification's. */
    internal val viewModel get() = checkoutViewModel
    internal var agreementId = ""
    /**
     * Delegates to agreementVerificationId through a property reference, so writing verificationId
     * also changes the id that submit sends.
     */
    internal var verificationId by ::agreementVerificationId

    override fun isExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Incoming codes are typed into the code field: it is cleared first, then set, so any
        // earlier text is replaced rather than appended.
        SmsVerificationUtils.startListening(activity)
        SmsVerificationUtils
            .smsCodes
            .observe(
                viewLifecycleOwner,
                EventObserver { code ->
                    val editText = binding.layoutCode.inputCode.editText
                    editText.text?.clear()
                    editText.setText(code)
                }
            )
        (requireActivity() as? CheckoutActivity)?.let {
            it.binding.bottomSheet.root.isGone = true

            (requireActivity() as? CheckoutActivity)?.let {
                // The sheet was hidden just above, so isVisible is false here, space is 0 and the
                // content container's bottom padding is reset to zero.
                val space = if (it.binding.bottomSheet.root.isVisible) resources.getDimension(R.dimen.bottomPeekHeight).toInt() else 0
                it.binding.contentContainer.setPadding(
                    0,
                    0,
                    0,
                    space
                )
            }
        }
        // Falls back to "mfo_airba" when the cart, its payment, its credit or its partner is null.
        partner = cartContent?.payment?.credit?.partner ?: "mfo_airba"
        signContractViewModel.getApplicationData(getToken(), getLoanAppId())

        binding.rvProducts.adapter =
            cartContent?.let { CartAdapter(it, null) }
        // The list is shown whenever promotions is non-null, even if the filter below leaves
        // nothing, and only entries on the cart whose type is product are passed on.
        if (cartContent?.promotions != null) {
            binding.rvPromotions.isVisible = true
            binding.rvPromotions.adapter = PromotionAdapter(
                expandPromotions(cartContent.promotions!!.filter {
                    it.mainEntityType == "cart" && it.type == "product"
                }),
                true
            )
        }
        binding.rvDocuments.adapter = documentsAdapter
        // The adapter's item count is read once, at this moment, and is not refreshed when
        // documents are submitted later.
        binding.rvDocuments.addItemDecoration(
            SpacingItemDecoration(
                margin.toInt(),
                documentsAdapter.itemCount
            )
        )
        // Documents are fetched only on a fresh start; after recreation the retained view model
        // replays its last documents value to the new observer.
        if (savedInstanceState == null) {
            binding.progressBar.isVisible = true
            signContractViewModel.getDocuments(getToken(), getLoanAppId())
        }
        // Observed as plain state, so a stored error is shown again each time the view is
        // recreated.
        signContractViewModel.documents.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    binding.progressBar.isGone = true
                    ErrorHandler.showError(this, it.message)
                }
                Status.LOADING -> {
                    binding.progressBar.isVisible = true
                }
                Status.SUCCESS -> {
                    binding.progressBar.isGone = true
                    documentsAdapter.submitList(it.data)
                }
            }
        }
        signContractViewModel.document.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                when (it.status) {
                    Status.ERROR -> {
                        binding.progressBar.isGone = true
                        ErrorHandler.showError(this, it.message)
                    }
                    Status.LOADING -> {
                        binding.progressBar.isVisible = true
                    }
                    Status.SUCCESS -> {
                        binding.progressBar.isGone = true
                    }
                }
            }
        }
        signContractViewModel.issueLoanResult.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Only LOADING is handled here; both SUCCESS and ERROR go to completeOrderAction,
                // which hides the progress bar itself.
                if (it.status == Status.LOADING) {
                    binding.progressBar.isVisible = true
                } else {
                    completeOrderAction(it)
                }
            }
        }
        // This and the observers that follow share one pattern: ERROR hides the progress bar and
        // shows the message, LOADING shows it, SUCCESS only hides it.
        checkoutViewModel.applicationResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    binding.progressBar.isGone = true
                    ErrorHandler.showError(this, it.message)
                }
                Status.LOADING -> {
                    binding.progressBar.isVisible = true
                }
                Status.SUCCESS -> {
                    binding.progressBar.isGone = true
                }
            }
        }
        checkoutViewModel.orderResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    binding.progressBar.isGone = true
                    ErrorHandler.showError(this, it.message)
                }
                Status.LOADING -> {
                    binding.progressBar.isVisible = true
                }
                Status.SUCCESS -> {
                    binding.progressBar.isGone = true
                }
            }
        }
        checkoutViewModel.loanResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    binding.progressBar.isGone = true
                    ErrorHandler.showError(this, it.message)
                }
                Status.LOADING -> {
                    binding.progressBar.isVisible = true
                }
                Status.SUCCESS -> {
                    binding.progressBar.isGone = true
                }
            }
        }
        checkoutViewModel.statusResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    binding.progressBar.isGone = true
                    ErrorHandler.showError(this, it.message)
                }
                Status.LOADING -> {
                    binding.progressBar.isVisible = true
                }
                Status.SUCCESS -> {
                    binding.progressBar.isGone = true
                }
            }
        }
        signContractViewModel.applicationData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.ERROR -> {
                    binding.progressBar.isGone = true
                    ErrorHandler.showError(this, it.message)
                }
                Status.LOADING -> {
                    binding.progressBar.isVisible = true
                }
                Status.SUCCESS -> {
                    binding.progressBar.isGone = true
                }
            }
        }


        binding.btnSign.setOnClickListener {
            submit()
        }
        binding.layoutCode.inputCode.editText.addTextChangedListener(SignContractTextWatcher(this))
        // Signing is enabled only while the agreement box is checked; unchecking it disables the
        // button again.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked -> binding.btnSign.isEnabled = isChecked }
        binding.layoutCode.btnCode.setOnClickListener {
            // Swaps the code panel for the contract scroll view so the contract can be read again.
            binding.clSignContract.isVisible = false
            binding.nsvContract.isVisible = true
        }
    }

    private fun onDocumentClicked(document: ApplicationDocument) {
        // A document with no type is still requested, with an empty string as its type.
        val type = document.type.orEmpty()
        signContractViewModel.getDocument(getToken(), type, getLoanAppId())
    }

    private fun completeOrderAction(resource: Resource<*>) {
        // Hidden first, so the bar is cleared whatever the outcome.
        binding.progressBar.isGone = true
        when (resource.status) {
            Status.ERROR -> {
                ErrorHandler.showError(
                    this,
                    resource.message
                )
            }
            else -> {
                // Popping inclusively up to the result destination removes any older copy of that
                // screen before the new one is pushed; if none is on the back stack, nothing is
                // popped.
                val navOptions = navOptions {
                    popUpTo(R.id.checkoutOrderResultFragment) {
                        inclusive = true
                    }
                }
                findNavController().navigate(
                    R.id.checkoutOrderResultFragment,
                    Bundle(),
                    navOptions
                )
            }
        }
    }

    private fun submit() {
        // The SMS code is whatever text the field holds at tap time, possibly empty, and the
        // verification id is empty until something assigns verificationId.
        val model = IssueLoanModel(getLoanAppId(), binding.layoutCode.inputCode.editText.text.toString(), agreementVerificationId)
        // The token is fetched in a coroutine, so a tap never blocks the main thread on it.
        viewLifecycleOwner.lifecycleScope.launch {
            // The request carries the same verification id and SMS code as the model, taken from
            // its fields.
            signContractViewModel.issueLoan(sessionManager.fetchAccessToken(), model, IssueLoanRequest(model.agreeVerificationId, model.smsCode))
        }
    }

    /**
     * runBlocking holds the calling thread until the session manager returns the token; here it is
     * called from view setup and from document clicks.
     */
    private fun getToken(): String = runBlocking { sessionManager.fetchAccessToken() }

    // Falls back to the id taken from the url of the payment's first action.
    @JvmName("loanAppIdOrFromUrl")
    private fun getLoanAppId() = when {
        // A blank id, whitespace included, counts as missing; the fallback yields an empty string
        // when there is no cart, no payment action or no id in the url.
        loanAppId.isNotBlank() -> loanAppId
        else -> cartContent?.payment?.actions?.firstOrNull()?.url?.extractLoanAppId()?.toString().orEmpty()
    }
}
