/*
 * Shows a screen of broker offers: the arguments bundle is read lazily and handed to
 * BrokerOffersViewModel.load, and the fragment then reacts to the view model's LiveData streams.
 * Those streams fill the offer list, show messages, swap in a credit-limit block or a Compose
 * empty-offers screen, or navigate to verification, checkout, a success screen or an external
 * link. Two tab rows send type and grouping choices back to the view model, scrolling to the
 * bottom asks for more, and the next button triggers onNextClicked. The system back button, the
 * toolbar arrow and the menu home item all go through handleBack. Injection in onAttach must run
 * before viewModel is first read, because its factory is a lateinit field.
 */
package kz.lanvotia.broker.ui.offers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import core.FragmentInjector
import brokeranalytics.OfflineBrokerAnalytics
import brokeranalytics.OnlineBrokerAnalytics
import app.callbacks.ResultCallbacks
import com.google.android.material.tabs.TabLayout
import analytics.event.EventData
import javax.inject.Inject
import kz.lanvotia.broker.adapter.BrokerAdapter
import kz.lanvotia.broker.databinding.FragmentBrokerResultBinding
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.broker.ui.offers.empty.NewEmptyOffersScreen
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import kz.lanvotia.mobile.root.lanvotia.ext.updateVisibility
import kz.lanvotia.mobile.util.formatPrice
import extensions.openUrl
import extensions.showMessage
import numbers.orZero
import valberex.AnalyticsWrapper
import timber.log.Timber
import extensions.dpToPx
import kz.lanvotia.mobile.broker.R as BrokerR

class BrokerOffersFragment : FragmentInjector<FragmentBrokerResultBinding>(FragmentBrokerResultBinding::inflate) {
    /**
     * requireArguments throws if the fragment has no arguments bundle at all, while a missing key
     * only gives an empty string.
     */
    private val referenceId: String by lazy { requireArguments().getString("referenceId") ?: "" }
    /**
     * Uses the nullable arguments, so a missing bundle gives false here instead of throwing.
     */
    private val isRetail: Boolean by lazy { arguments?.getBoolean("IS_RETAIL") ?: false }
    /**
     * The safe cast turns a missing value, or anything that is not a List, into an empty list
     * instead of a ClassCastException.
     */
    private val brokers: List<*> by
    lazy { requireArguments().getSerializable("BROKERS") as? List<*> ?: emptyList<Any?>() }
    private val iin: String by lazy { requireArguments().getString("iin") ?: "" }
    /**
     * The factory lambda runs on first access, so viewModelFactory has to be injected by then,
     * which onAttach does.
     */
    private val viewModel by viewModels<BrokerOffersViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Two separate adapters keep the offer list and the credit-limit list from sharing items.
     */
    private val brokersAdapter = BrokerAdapter()
    private val creditLimitAdapter = BrokerAdapter()

    @Inject
    lateinit var onlineBrokerAnalytics: OnlineBrokerAnalytics
    @Inject
    lateinit var offlineBrokerAnalytics: OfflineBrokerAnalytics
    @Inject
    lateinit var creditLimitAnalytics: AnalyticsWrapper

    /**
     * Handed to NewEmptyOffersScreen. Each callback logs its own event to both providers before it
     * navigates.
     */
    private val actionListener =
            object : ResultCallbacks {
                override fun onSuccess() {
                    viewModel.rejectedOfferAnalytics.analytics.track(
                            EventData("pay_kaspi_credit", linkedMapOf("subject" to "main_events", "event_type" to "MAINEVENTS")),
                            listOf(ProviderEnum.LANVOTIA, ProviderEnum.FIREBASE)
                    )
                    // A null selectedBankId turns into an empty string here, not into an
                    // exception.
                    openUrl(viewModel.selectedBankId.orEmpty())
                }

                override fun onFailure() {
                    viewModel.rejectedOfferAnalytics.analytics.track(
                            EventData("pay_down_credit", linkedMapOf("subject" to "main_events", "event_type" to "MAINEVENTS")),
                            listOf(ProviderEnum.LANVOTIA, ProviderEnum.FIREBASE)
                    )
                    // Posts an empty result on the activity's fragment manager. Then
                    // brokerFragment stays on top, because inclusive is false.
                    activity?.supportFragmentManager?.setFragmentResult(
                            "NAV_TO_PRE_PAYMENT",
                            bundleOf()
                    )
                    findNavController().popBackStack(BrokerR.id.brokerFragment, false)
                }

                override fun onCancel() {
                    viewModel.rejectedOfferAnalytics.analytics.track(
                            EventData("return_to_purchases", linkedMapOf("subject" to "main_events", "event_type" to "MAINEVENTS")),
                            listOf(ProviderEnum.LANVOTIA, ProviderEnum.FIREBASE)
                    )
                    // setGraph swaps in the main graph and its start destination, and the pop then
                    // drops everything above mainFragment on that new stack.
                    findNavController().setGraph(R.navigation.navigation_lanvotia)
                    findNavController().popBackStack(R.id.mainFragment, false)
                }
            }

    class Args {
        companion object {
            /**
             * The keys here must match the ones the lazy properties read. bundleOf throws
             * IllegalArgumentException if the runtime list type cannot go into a Bundle.
             */
            fun create(referenceId: String?, type: String, iin: String?, brokers: List<*>, isRetail: Boolean): Bundle {
                return bundleOf(
                        Pair("referenceId", referenceId),
                        Pair("BROKERS", brokers),
                        Pair("TYPE", type),
                        Pair("iin", iin),
                        Pair("IS_RETAIL", isRetail)
                )
            }
        }
    }

    /**
     * The listener is registered after navigating away. That is early enough, because fragment
     * results reach this fragment only once it is started again.
     */
    private fun startUserVerificationActivity(iin: String) {
        findNavController().navigate(
                R.id.userFeedbackInfoFragment,
                // the arguments UserIdentificationFragment.createArguments makes (customerPhone, customerIin, loanAppId)
                bundleOf("customerPhone" to viewModel.emptyHint, "customerIin" to iin, "loanAppId" to viewModel.referenceId)
        )
        // The result bundle may carry a uuid that navigateToCheckout forwards. Registering again
        // under the same key replaces the earlier listener instead of adding a second one.
        setFragmentResultListener("USER_IDENTIFICATION_RESULT") { _, bundle -> navigateToCheckout(bundle) }
    }

    /**
     * Created enabled, so it takes back presses as soon as onViewCreated adds it to the
     * dispatcher.
     */
    private val backPressCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If brokerComponent is null nothing is injected, and the first use of a lateinit field
        // fails with UninitializedPropertyAccessException.
        BrokerMainFragment.brokerComponent?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * loanApprovedEvent fires on both branches. The branch is chosen from the repository's
     * isRetail flag, not from the IS_RETAIL argument.
     */
    private fun handleBack() {
        viewModel.loanApprovedEvent()

        if (viewModel.argumentsRepository.isRetail) {
            findNavController().setGraph(R.navigation.navigation_lanvotia)
            findNavController().navigate(R.id.mainFragment)
        } else {
            // Removed first so the dispatcher stops sending later back presses to this fragment
            // while the outer stack pops.
            backPressCallback.remove()
            parentFragment?.parentFragment?.findNavController()?.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing a callback that is already removed does nothing, so this is harmless after
        // handleBack.
        backPressCallback.remove()
    }

    /**
     * Only reached because setHasOptionsMenu(true) is called at the end of onViewCreated.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the super-app host chrome while this screen is started. onStop shows it again.
        parentFragment?.propagateVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        parentFragment?.propagateVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the dispatcher drops the callback when the view is
        // destroyed. It is also removed in onDestroyView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        binding.toolbar.setContent {
            PDSTheme {
                PdsTopAppBar(
                        title = stringResource(R.string.making_an_order),
                        hasNavigation = true,
                        actions = {},
                        onNavigationClick = { handleBack() }
                )
            }
        }

        // Runs before any tab exists. TabLayout auto-selects the first tab added, but the
        // listeners are attached only after all tabs are in place, so that initial selection never
        // reaches the view model.
        viewModel.load(brokers, isRetail, referenceId)

        // Tab ids come from the SortBy values, and the view model receives them back through
        // onTypeSelected.
        binding.type.newTab().let {
            it.text = getString(R.string.all)
            it.id = BrokerOffersViewModel.Companion.SortBy.ALL.id
            binding.type.addTab(it)
        }

        binding.type.newTab().let {
            it.text = getString(R.string.loan)
            it.id = BrokerOffersViewModel.Companion.SortBy.LOAN.id
            binding.type.addTab(it)
        }

        binding.type.newTab().let {
            it.text = getString(R.string.installment)
            it.id = BrokerOffersViewModel.Companion.SortBy.INSTALLMENT.id
            binding.type.addTab(it)
        }

        binding.type.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    // Reselecting a tab sends the same id again, so tapping the current tab
                    // repeats the selection.
                    override fun onTabSelected(tab: TabLayout.Tab?) = viewModel.onTypeSelected(tab?.view?.id)
                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                    override fun onTabReselected(tab: TabLayout.Tab?) = onTabSelected(tab)
                }
        )

        // Grouping tabs follow the same pattern, with ids from GroupBy passed to onGroupSelected.
        binding.group.newTab().let {
            it.text = getString(R.string.filter_by_bank)
            it.id = BrokerOffersViewModel.Companion.GroupBy.BANK.id
            binding.group.addTab(it)
        }

        binding.group.newTab().let {
            it.text = getString(R.string.filter_by_period)
            it.id = BrokerOffersViewModel.Companion.GroupBy.PERIOD.id
            binding.group.addTab(it)
        }

        binding.group.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) = viewModel.onGroupSelected(tab?.view?.id)
                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                    override fun onTabReselected(tab: TabLayout.Tab?) = onTabSelected(tab)
                }
        )

        binding.nextButton.setDebouncedOnClickListener {
            // The button stays in Loading until an observer below hides it or the screen navigates
            // away.
            binding.nextButton.setState(PdsButton.State.Loading)

            viewModel.onNextClicked()
        }

        // In retail mode this opens the CMS URL. Otherwise it closes the whole activity.
        binding.basket.setDebouncedOnClickListener {
            if (isRetail) {
                creditLimitAnalytics.analytics.logEvent(EventData("offline_credit_limit_block_openlink", emptyMap()), ProviderEnum.FIREBASE)

                openUrl(viewModel.cmsUrl)
            } else {
                creditLimitAnalytics.analytics.logEvent(EventData("credit_limit_block_gotocart", emptyMap()), ProviderEnum.FIREBASE)

                activity?.finish()
            }
        }

        // Each emission replaces the adapter's items and reattaches the adapter to the
        // RecyclerView.
        viewModel.offersLiveDataView.observe(
                viewLifecycleOwner,
                Observer { results ->
                    brokersAdapter.items = results
                    binding.brokersRV.adapter = brokersAdapter
                }
        )

        viewModel.loadingLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    // getContentIfNotHandled hands out the IIN only once, so re-observing after a
                    // configuration change does not navigate a second time.
                    it.getContentIfNotHandled()?.let { iin ->
                        startUserVerificationActivity(iin)
                    }
                }
        )

        viewModel.navigationView.observe(
                viewLifecycleOwner,
                Observer {
                    // Shows the message once and hides the next button so the same action cannot
                    // be sent again.
                    it.getContentIfNotHandled()?.let { message ->
                        showMessage(message)
                        binding.nextButton.hide()
                    }
                }
        )

        viewModel.timeoutEventView.observe(
                viewLifecycleOwner,
                Observer {
                    binding.nextButton.hide()
                    // Passing null means no uuid reaches the checkout arguments.
                    navigateToCheckout(null)
                }
        )

        // The next button is visible only while an offer is selected.
        viewModel.selectedOfferView.observe(
                viewLifecycleOwner,
                Observer { offer ->
                    binding.nextButton.isVisible = offer != null
                }
        )

        viewModel.offerClickView.observe(
                viewLifecycleOwner,
                Observer {
                    // Opens the success screen with the order id, the broker logo and the broker
                    // name from the event.
                    it.getContentIfNotHandled()?.let { order ->
                        binding.nextButton.hide()
                        findNavController().navigate(
                                BrokerR.id.brokerSuccessFragment,
                                bundleOf(
                                        Pair("ORDER_ID", order.orderId),
                                        Pair("BROKER_LOGO", order.brokerLogo),
                                        Pair("BROKER_NAME", order.brokerName)
                                )
                        )
                    }
                }
        )

        viewModel.bankErrorView.observe(
                viewLifecycleOwner,
                Observer {
                    // Opens the URL in an outside app and finishes the activity either way. When
                    // no app can handle the link, a message is shown first.
                    it.getContentIfNotHandled()?.let { url ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e("ActivityNotFoundException " + e.message)
                            showMessage(getString(R.string.unable_to_open_link))
                        }

                        activity?.finish()
                    }
                }
        )

        viewModel.hasMoreView.observe(
                viewLifecycleOwner,
                Observer {
                    // The progress indicator stays visible while the view model reports that more
                    // offers may follow.
                    binding.waitProgress.isVisible = it
                }
        )

        // The bottom test needs an exact match. For example, with content 2000 px tall in an 800
        // px viewport, loadMore fires only when scrollY is exactly 1200, and again on each scroll
        // event that lands there.
        binding.scroll.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                    if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                        viewModel.loadMore()
                    }
                }
        )
        viewModel.retryView.observe(
                viewLifecycleOwner,
                Observer {
                    // Any retry event closes the activity, and the content itself is ignored.
                    it.getContentIfNotHandled()?.let {
                        activity?.finish()
                    }
                }
        )

        viewModel.approvedView.observe(
                viewLifecycleOwner,
                Observer {
                    it.getContentIfNotHandled()?.let {
                        // summaryFlow is collected inside the composition, so the screen updates
                        // while the view lifecycle is at least STARTED. hasOffers is true only
                        // when a bank id is selected.
                        binding.emptyScreen.setContent {
                            PDSTheme {
                                NewEmptyOffersScreen(
                                        listener = actionListener,
                                        summary = viewModel.summaryFlow.collectAsStateWithLifecycle().value,
                                        hasOffers = viewModel.selectedBankId != null,
                                        isOffline = viewModel.isOffline,
                                        modifier = Modifier.fillMaxSize().background(PDSTheme.colors.background.primary, RectangleShape)
                                )
                            }
                        }

                        // Hides every other container so only the empty-offers screen is left.
                        binding.scroll.visibility = View.GONE
                        binding.scrollCreditLimit.visibility = View.GONE
                        binding.waitProgress.visibility = View.GONE
                        binding.nextContainer.visibility = View.GONE
                        binding.emptyScreen.visibility = View.VISIBLE
                    }
                }
        )

        // Each error emission replaces the offer list with the credit-limit block. Retail mode
        // also changes the basket text and sends a push from a view-scoped coroutine.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (isRetail) {
                creditLimitAnalytics.analytics.logEvent(EventData("offline_credit_limit_block_show", emptyMap()), ProviderEnum.FIREBASE)
                viewLifecycleOwner.lifecycleScope.launch { viewModel.sendCreditLimitPush() }
            } else {
                creditLimitAnalytics.analytics.logEvent(EventData("credit_limit_block_show", emptyMap()), ProviderEnum.FIREBASE)
            }

            // The limit is always shown as a zero amount
            val priceString = 0.formatPrice(true)

            val price =
                    if (isRetail) {
                        binding.basket.setText(getString(R.string.checkout_drive_through_decription_link))
                        getString(R.string.credit_limit_price_offline, priceString)
                    } else {
                        getString(R.string.credit_limit_price, priceString)
                    }

            val spannable = SpannableString(price)

            // Draws the formatted amount inside the full sentence at 18 dp. Its position is found
            // with indexOf, which returns the first match.
            spannable.setSpan(
                    AbsoluteSizeSpan(18.dpToPx().toInt()),
                    price.indexOf(priceString),
                    price.indexOf(priceString) + priceString.length,
                    0
            )
            binding.creditLimitPrice.text = spannable

            binding.scroll.visibility = View.GONE
            binding.scrollCreditLimit.visibility = View.VISIBLE

            // Clears the credit-limit list and reattaches the adapter.
            creditLimitAdapter.items = null
            binding.creditLimitRejectItems.adapter = creditLimitAdapter
        }

        // Skipped when loanAmount is null or zero. For example, sum 500000 and loanAmount 350000
        // give a prepayment of 150000.
        if (viewModel.argumentsRepository.loanAmount.orZero() != 0) {
            val prePayment = viewModel.argumentsRepository.sum.orZero() - viewModel.argumentsRepository.loanAmount.orZero()

            binding.prePaymentContainer.visibility = View.VISIBLE
            val priceText = getString(R.string.pre_payment_broker_price, prePayment.formatPrice(false))
            // The string resource holds HTML markup, which is parsed in legacy mode into styled
            // text.
            val span = SpannableString.valueOf(HtmlCompat.fromHtml(priceText, HtmlCompat.FROM_HTML_MODE_LEGACY))
            binding.prePaymentPrice.text = span
        }

        // Sends a screen-loaded event to the retail or the online analytics, depending on the
        // argument.
        if (isRetail) {
            this.offlineBrokerAnalytics.trackScreenLoaded()
        } else {
            this.onlineBrokerAnalytics.trackCreditScreenLoaded()
        }
        setHasOptionsMenu(true)
    }

    private fun navigateToCheckout(bundle: Bundle?) {

        // The loan application id comes from emptyText, while the verification step took loanAppId
        // from the view model's referenceId.
        val loanAppId = viewModel.emptyText
        val referenceId = referenceId
        val uuid = bundle?.getString("uuid")

        // Switching to the checkout graph first makes the loader destination reachable from this
        // controller.
        findNavController().setGraph(R.navigation.navigation_checkout)

        findNavController()
                .navigate(
                        R.id.checkoutElneDorLoaderFragment,
                        bundleOf(
                                Pair("iin", iin),
                                Pair("loanAppId", loanAppId),
                                Pair("uuid", uuid),
                                Pair("referenceId", referenceId),
                                Pair("offer", null),
                                Pair("fromOfflineBroker", viewModel.isOffline)
                        )
                )
    }

    // Walks up the parent chain until the super-app host is found
    private fun Fragment.propagateVisibility(visible: Boolean) {
        // Climbs parent fragments one level per call and stops at the first
        // SuperAppLanvotiaFragment. It does nothing if the chain ends first.
        if (this is SuperAppLanvotiaFragment) updateVisibility(visible) else parentFragment?.propagateVisibility(visible)
    }
}
