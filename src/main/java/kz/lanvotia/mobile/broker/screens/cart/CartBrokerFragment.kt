/*
 * Runs a retail cart screen that ends in one of two checkout paths, chosen by the paymentType
 * navigation argument. The overrides posRequestCart and cartLiveData pass cart loading and cart
 * state to CartBrokerViewModel. In onCartContentReady, Broker payment checks a typed promo code
 * against BrokerPromoCode, then opens a bottom sheet whose two choices both enter the broker flow.
 * Card payment creates a card order and opens its redirect URL in a web view. The promo code field
 * is shown or hidden by a view model flow that is collected while the view is resumed.
 */
package kz.lanvotia.mobile.broker.screens.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.model.BrokerPromoCode
import kz.lanvotia.mobile.broker.screens.BrokerActivityViewModel
import kz.lanvotia.mobile.broker.screens.PaymentType
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import app.binding.ProductListBinding
import errors.showErrorMessage as showError
import app.network.api.Resource
import kf0.DebugLogger
import result.ApiResult
import u30.BaseBindingFragment
import broker.cart.nav.CartBrokerFragmentArgs
import broker.cart.nav.ActionCartBrokerFragmentToPaymentWebView as OpenUrlDirections

class CartBrokerFragment : BaseBindingFragment<ProductListBinding>() {

    val viewModel: CartBrokerViewModel by viewModels<CartBrokerViewModel>()

    /** What AppFragmentInjector hands the screen, as the cart screen's own fields. */
    lateinit var analyticsTracker: app.device.DeviceInfoProvider
    lateinit var sessionManager: kz.lanvotia.base.api.SessionManager
    lateinit var appPreferences: network.StringResources

    /**
     * Scoped to the hosting activity rather than this fragment, so other screens under the same
     * activity can read the retail basket stored in onCartContentReady.
     */
    private val activityViewModel: BrokerActivityViewModel
        by activityViewModels<BrokerActivityViewModel>()

    override val cartLiveData: LiveData<Resource<Cart>>
        get() = viewModel.cartState

    private val navArgs: CartBrokerFragmentArgs by navArgs<CartBrokerFragmentArgs>()
    /**
     * Read from the navigation arguments once, on first use, and then reused for both cart loading
     * and checkout branching.
     */
    private val paymentType by lazy { navArgs.paymentType }

    /**
     * Both bottom sheet choices call this and differ only in the flag. The prepayment and sum
     * entries are null when the cart state or the retail basket has no value yet, and the promo
     * code is the field's current text.
     */
    private fun openBrokerScreen(uploadBankStatement: Boolean) {
        findNavController().navigate(
            R.id.action_cartBrokerFragment_to_navigation_broker,
            bundleOf(
                "IS_RETAIL" to true,
                "PREPAYMENT_PRICE" to viewModel.cartState.value?.data?.prePayment,
                "SUM" to viewModel.retailBasket?.amount,
                "PROMO_CODE" to binding.searchInput.text,
                "UPLOAD_BANK_STATEMENT" to uploadBankStatement,
            )
        )
    }

    override fun onCartContentReady(cartContent: CartContentEntity) {
        // Returns before either payment path when the view model has no retail basket, so nothing
        // happens on the order action.
        activityViewModel.setRetailBasket(viewModel.retailBasket ?: return)

        when (paymentType) {
            PaymentType.Broker -> {
                val promoCode = binding.searchInput.text
                // Validates only when text was typed and the promo feature is available. The input
                // is uppercased first, so typing "promo1" is compared as "PROMO1" against each
                // entry's promoCode.
                if (promoCode.isNotBlank() && viewModel.promoCodeAvailable.value) {
                    val offlineList = BrokerPromoCode.entries.map { it.promoCode }
                    if (promoCode.uppercase() !in offlineList) {
                        // The early return leaves the error on the field and skips the bottom
                        // sheet.
                        binding.searchInput.setError(getString(R.string.promocode_not_allow))
                        return
                    }
                }
                val bottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                showBottomSheet(bottomSheetState) {
                    UploadBankStatementBottomSheet(
                        sheetState = bottomSheetState,
                        onLoadClick = { openBrokerScreen(uploadBankStatement = true) },
                        onDismissClick = { openBrokerScreen(uploadBankStatement = false) }
                    )
                }
            }

            is PaymentType.Card -> {
                // The button stays in Loading on success because the screen navigates away. Only a
                // Failure result puts it back to Enabled.
                binding.emptyState.buttonOrder.setState(PdsButton.State.Loading)
                viewLifecycleOwner.lifecycleScope.launch {
                    val response = viewModel.initCardOrder()
                    if (response is ApiResult.Success) {
                        // A missing data object or redirectUrl becomes an empty string, which is
                        // still passed to the web view.
                        val url = response.data?.redirectUrl.orEmpty()
                        findNavController().navigate(OpenUrlDirections(url))
                    }

                    if (response is ApiResult.Failure) {
                        binding.emptyState.buttonOrder.setState(PdsButton.State.Enabled)
                    }

                    // UnknownError is also a Failure, so the button is already re-enabled here.
                    // The snackbar appears only when the failure carries a message.
                    if (response is ApiResult.Failure.UnknownError) {
                        response.message?.let {
                            LanvotiaSnackBar.makeDefaults(
                                view = binding.frameContainer,
                                barColor = R.color.pds_red_100,
                                message = it,
                                iconRes = R.drawable.ic_error,
                                isShowCloseIcon = false,
                            ).show()
                        }
                    }
                }
            }
        }
    }

    override fun posRequestCart() {
        // The payment type is passed along, so the cart that is loaded depends on the checkout
        // path.
        viewModel.loadRetailCart(paymentType)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only request code 1 returning RESULT_OK with an "error" extra shows a message. All
            // other results are ignored.
            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val errorMessage = data.getStringExtra("error")
                    errorMessage?.let { showError(this, it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DebugLogger.logFragment(this)

        super.onViewCreated(view, savedInstanceState)
        // Resets the order button and hides the scroll view before any cart data arrives.
        binding.emptyState.buttonOrder.isEnabled = true
        binding.scrollView.isVisible = false
        binding.actionButton.setOnClickListener { findNavController().navigate(R.id.navigation_product_list) }
        updateState(loading = false)

        // Starts the availability check, whose result arrives through the promoCodeAvailable flow
        // collected below.
        viewModel.checkPromoCodeAvailable()

        viewModel.promoCodeAvailable.also {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view leaves RESUMED and restarts on resume, so the
                // field's visibility is reapplied from the flow's latest value.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    it.collect {
                        binding.searchInput.isVisible = it
                    }
                }
            }
        }
    }
}
