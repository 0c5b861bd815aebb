/*
 * Hosts the checkout flow and picks its first screen from the fragment arguments. onAttach
 * resolves the app DI component, builds the checkout component from it, stores that component in
 * the companion field, and takes the session manager and view-model factory. onViewCreated
 * installs the checkout navigation graph into the child nav host, passing the trade-in, store,
 * merchant and source arguments. It then launches a coroutine that opens the installment
 * calculator, the offline-broker loader, or the full checkout flow. onAttach must run before the
 * view model is first read, because the factory is lateinit.
 */
package kz.lanvotia.checkoutv2.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.di4.AppComponent
import app.di4.get
import app.di4.parts.CheckoutGraph
import app.checkout.di.CheckoutComponent
import diutils.AppComponentProviderUtil
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.checkoutv2.R
import kz.lanvotia.mobile.R as MainR
import app.di4.CheckoutOrderResultAction
import pridelia.CheckoutMainFragmentArgs
import pridelia.CheckoutViewModel

class CheckoutMainFragment : Fragment(R.layout.fragment_checkout_main_v2) {

    private val navArgs: CheckoutMainFragmentArgs by navArgs()

    /**
     * The factory lambda runs only on first access to viewModel, so viewModelFactory must already
     * be set by onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private val viewModel: CheckoutViewModel by viewModels<CheckoutViewModel> { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null if the nav host is not found, and every navigate call uses ?. so those calls are
     * then skipped silently.
     */
    var navController: NavController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appContext = requireActivity().applicationContext
        val appComponent =
            AppComponentProviderUtil.provideAppComponent(requireContext(), AppComponent::class.java)
        val component = CheckoutGraph.component(appComponent)
        // The companion field is shared by all instances and is overwritten on each attach.
        CheckoutMainFragment.appComponent = component
        val sessionManager = appComponent.get<SessionManager>()
        this.sessionManager = sessionManager
        this.viewModelFactory = component.viewModelFactoryProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (childFragmentManager.findFragmentById(R.id.checkout_main_nav_host_fragment) as? NavHostFragment)?.let { host ->
            navController = host.navController
            val args = bundleOf(
                "tradeIn" to navArgs.tradeIn,
                "storeId" to navArgs.storeId,
                "merchant_code" to navArgs.merchantCode,
                "source" to navArgs.source
            )
            // The start destination receives these four values, so the keys must match the
            // argument names declared in the graph.
            navController?.setGraph(MainR.navigation.navigation_checkout, args)
        }

        lifecycleScope.launch {
            val checkoutComponent = appComponent
            // Only the first true branch runs, so the calculator flag wins when both it and
            // fromOfflineBroker are set.
            when {
                (navArgs.openTechInstallmentCalc) -> {
                    val iinVerificationStatus = navArgs.iinVerificationStatus
                    val iinSso = navArgs.iinSso
                    val isVerified = navArgs.verified
                    val notOrderJustVerification = navArgs.notOrderJustVerification
                    navController?.navigate(
                        MainR.id.checkoutElneDorCalculatorFragment, bundleOf(
                            "iin_verification_status" to iinVerificationStatus,
                            "iin_sso" to iinSso,
                            "is_verified" to isVerified,
                            "notOrderJustVerification" to notOrderJustVerification
                        )
                    )
                }

                (navArgs.fromOfflineBroker) -> {
                    val iin = navArgs.iin
                    val loanAppId = navArgs.loanAppId
                    val uuid = navArgs.uuid
                    val referenceId = navArgs.referenceId
                    navController?.navigate(
                        MainR.id.checkoutElneDorLoaderFragment, bundleOf(
                            "iin" to iin,
                            "loanAppId" to loanAppId,
                            "uuid" to uuid,
                            "referenceId" to referenceId,
                            "fromOfflineBroker" to true
                        )
                    )
                }

                else -> {
                    //  Full Checkout Flow
                    val accessToken = sessionManager.fetchAccessToken()
                    val deviceId = sessionManager.getDeviceId()
                    // Both the non-empty token and the exact device id match are required,
                    // otherwise this branch does nothing.
                    if (accessToken.isNotEmpty() && deviceId == "full") {
                        val order: OrderEntity? = OrderEntity.EMPTY
                        if (order != null) {
                            val payment = order.payment
                            // An order paid with credit opens the order result screen
                            if (payment?.credit != null) {
                                navController?.navigate(CheckoutOrderResultAction(""))
                            }
                        }

                        // This runs in the view model's scope, so it keeps going after the
                        // fragment's lifecycle coroutine ends and is cancelled only when the view
                        // model is cleared.
                        viewModel.viewModelScope.launch { viewModel.updateReesProfileUseCase.updateProfile(false) }
                        val orderId = navArgs.airbaOrderId
                        // A null or empty id skips navigation. For example, an id of "123" opens
                        // the order result screen with "orderId" set to "123".
                        if (!orderId.isNullOrEmpty()) {
                            navController?.navigate(
                                MainR.id.action_global_checkoutOrderResultFragment,
                                bundleOf("orderId" to orderId)
                            )
                        }
                    }

                }
            }
        }

    }

    /**
     * Assigned in onAttach and read only in the full checkout branch.
     */
    lateinit var sessionManager: SessionManager

    companion object {
        /**
         * Null until the first onAttach of any instance.
         */
        var appComponent: CheckoutComponent? = null
    }
}
