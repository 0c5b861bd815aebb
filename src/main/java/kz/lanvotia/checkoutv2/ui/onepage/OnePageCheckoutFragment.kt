/*
 * Hosts a one-page checkout as a bottom-sheet dialog. Its Compose content shows the cart's
 * products, then a delivery and payment block chosen by merchant type, or an error screen with a
 * reload button when the page state fails. Dependencies are injected in onAttach, the view models
 * are created lazily from the injected factory, and onCreate seeds them from the navigation
 * arguments before any view exists. onViewCreated wires LiveData observers, flow collectors and
 * fragment-result listeners; these turn view-model events into date pickers, Compose sheets and
 * navigation to store, receiver, address and courier-map screens, and turn returned bundles back
 * into delegate calls. The BottomSheetCallback and BottomSheetStateListener overrides carry out
 * those actions, so their names do not describe what they open, and payment choices are written
 * into the shared CartContentEntity.current object before payment data is refreshed.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.domain.AddressAdapterModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics2.DeliveryAnalytics
import bottomsheet.BottomSheetCallback
import bottomsheet.BottomSheetStateListener
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import events.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.checkoutv2.googlepay.GooglePayViewModel
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.compose.ExpandProducts
import kz.lanvotia.checkoutv2.ui.onepage.payment.refreshPayment
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutPaymentViewModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutElneDorViewModel
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.checkoutv2.ui.onepage.other.ConsultantBlock
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.applyPayment
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.screens.ErrorScreen
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
import kz.lanvotia.ui.utils.extensions.collectWhenResumed
import navigation.navigateSafely
import app.checkout.onepage.DeliveryDateSetListener
import app.checkout.onepage.OnePageCheckoutFragmentArgs
import result.Result2
import timber.log.Timber

/**
 * This fragment is passed to the merchant screens as both the delivery and the address actions.
 * The merchant code from the navigation arguments drives the view model in onCreate and the layout
 * branch in BuildOnePageCheckout.
 */
class OnePageCheckoutFragment : BottomSheetDialogFragment(), BottomSheetCallback, BottomSheetStateListener {

    @Inject
    lateinit var deliveryAnalytics: DeliveryAnalytics
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Each view model is scoped to this fragment and built on first access with the injected
     * factory, so none may be read before onAttach has set viewModelFactory; onCreate is the first
     * reader.
     */
    val onePageViewModel: OnePageCheckoutViewModel by viewModels { viewModelFactory }
    val paymentViewModel: CheckoutPaymentViewModel by viewModels { viewModelFactory }
    val installmentViewModel: CheckoutElneDorViewModel by viewModels { viewModelFactory }
    internal val googlePayViewModel: GooglePayViewModel by viewModels { viewModelFactory }
    val navArgs: OnePageCheckoutFragmentArgs by navArgs()

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment starts. Payment data
     * tasks collected in setupObservers are launched through it, and each result goes to
     * googlePayViewModel.onPaymentResult.
     */
    internal val googlePayLauncher =
        registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { result ->
            googlePayViewModel.onPaymentResult(result)
        }

    /**
     * Holds the user's phone only while onInit runs inside the userData observer and is reset to
     * empty right after that call.
     */
    internal var pendingPhone: String = ""

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeKeyboard

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate reads the view models; when
        // CheckoutMainFragment.appComponent is null nothing is injected and the lateinit fields
        // stay unset.
        CheckoutMainFragment.appComponent?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each onCreate with the navigation source, or an empty string when that argument
        // is null.
        onePageViewModel.emitBeginCheckout(navArgs.source.orEmpty())
        // Promotions show only when the shared cart has at least one product with tradeIn == true;
        // a null cart or a null product list gives false. Example: products with tradeIn values
        // true and null give true.
        onePageViewModel.tradeInHidePromotion.showPromotions =
            CartContentEntity.current?.products?.any { it.tradeIn == true } ?: false
        onePageViewModel.tradeInHidePromotion.emitTradeIn(navArgs.tradeIn)
        // The same merchant code later picks the layout branch in BuildOnePageCheckout.
        onePageViewModel.merchantTypeCode.value = navArgs.merchantCode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new ComposeView is built on each onCreateView. The order button launches
        // validateAndOrder in the fragment's lifecycle scope, not the view's, so the call is
        // cancelled only when the fragment is destroyed.
        return ComposeView(requireContext()).apply {
            setContent {
                LaunchedEffect(Unit) {}
                PDSTheme {
                    OnePageCheckoutScreen(
                        openBarCodeScanner = { findNavController().navigate(R.id.scanBarcodeFragment) },
                        orderClick = { lifecycleScope.launch { validateAndOrder(onePageViewModel) } },
                    )
                }
            }
        }
    }

    /**
     * Builds the page body from three hoisted states. The phone state goes to the merchant
     * screens, and the two heights, in pixels, set the scroll offset and the bottom padding.
     */
    @Composable
    fun BuildOnePageCheckout(
        phoneState: MutableState<String>,
        toolbarHeightState: MutableState<Int>,
        bottomBarHeightState: MutableState<Int>,
    ) {
        val scrollState = rememberScrollState()
        val bottomBarHeight = bottomBarHeightState.value
        val toolbarHeight = toolbarHeightState.value
        Timber.d("BuildOnePageCheckout recomposition $bottomBarHeight $toolbarHeight")
        // Filled by the merchant screens' onPartPositioned callbacks with each part's scroll
        // position, and kept across recompositions so that scroll events can look positions up. An
        // event for a part that has not reported a position yet is dropped by return@collect.
        val scrollBounds = remember {
            mutableMapOf<CheckoutScrollParts, Int>()
        }

        // Scrolls to a checkout part whenever the view model asks for it
        LaunchedEffect(Unit) {
            // Example: a part stored at 900 with a toolbar height of 120 scrolls to 780.
            onePageViewModel._scrollEvents.collect { part ->
                val position = scrollBounds[part] ?: return@collect
                // The toolbar height is subtracted so the part lands below the toolbar and not
                // under it. The height is read from its state when each event arrives.
                launch { scrollState.animateScrollTo(position - toolbarHeightState.value) }
            }
        }

        // Both flows are collected as Compose state, so a new product list or page state
        // recomposes this body.
        val products by onePageViewModel.products.collectAsState()
        val pageState by onePageViewModel.state.collectAsState()

        // Only an error state replaces the page; loading, idle and success all render the normal
        // column. An error whose hashmap has no "message" entry renders nothing.
        if (pageState is Result2.Error) {
            when (val state = pageState) {
                is Result2.Loading -> Unit
                is Result2.Idle -> Unit
                is Result2.Success -> Unit
                is Result2.Error -> {
                    val errorMessage = state.hashmap["message"]
                    if (errorMessage != null) {
                        // Reload goes back to the view model, and the next page state it produces
                        // is picked up through pageState.
                        ErrorScreen(
                            title = errorMessage,
                            buttonText = getString(R.string.reload),
                            onClick = { onePageViewModel.reload() }
                        )
                    }
                }
            }
        } else {
            // The bottom bar's pixel height is turned into dp and reduced by 8 dp, never going
            // below zero. Example: 168 px at density 3 is 56 dp, which gives 48 dp; a bar height
            // of 0 gives 0 dp rather than -8 dp.
            val bottomPadding =
                (with(LocalDensity.current) { bottomBarHeight.toDp() } - 8.dp).coerceAtLeast(0.dp)
            // Padding comes before verticalScroll, so it shrinks the scrolling viewport instead of
            // adding space inside the scrolled content.
            Column(
                modifier = Modifier
                    .background(PDSTheme.colors.background.primary)
                    .fillMaxSize()
                    .padding(bottom = bottomPadding)
                    .verticalScroll(scrollState)
            ) {
                ExpandProducts(products)
                // A missing merchant code is treated as "lanvotia". Other merchant types get only
                // the product list.
                when (MerchantType.fromCode(navArgs.merchantCode ?: "lanvotia")) {
                    // Both merchant screens report positions into the same scrollBounds map; only
                    // this branch also gets the fast-delivery info action.
                    MerchantType.LANVOTIA -> LanvotiaOnePageScreen(
                        phoneState = phoneState,
                        deliveryActions = this@OnePageCheckoutFragment,
                        addressActions = this@OnePageCheckoutFragment,
                        scrollState = scrollState,
                        onPartPositioned = { part, position -> scrollBounds[part] = position },
                        onFastDeliveryInfoClick = { showFastDeliveryInfoBottomSheet() },
                    )

                    MerchantType.AIRBA_FRESH -> AirbaFreshOnePageScreen(
                        phoneState = phoneState,
                        deliveryActions = this@OnePageCheckoutFragment,
                        addressActions = this@OnePageCheckoutFragment,
                        scrollState = scrollState,
                        onPartPositioned = { part, position -> scrollBounds[part] = position },
                    )

                    else -> Unit
                }
                // MerchantFlow is remembered, so the cart flow is wrapped once rather than on
                // every recomposition; its collected state is null until the flow emits.
                ConsultantBlock(remember { MerchantFlow(onePageViewModel.deliveryDelegate.cartContentRepository.getCartFlow()) }.collectAsState(null))
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    private fun showFastDeliveryInfoBottomSheet() {
        // The state starts hidden and is handed both to showPdsBottomSheet and to the content, so
        // both act on the same sheet state.
        val sheetState = PdsModalBottomSheetState(initialValue = PdsModalBottomSheetValue.Hidden)
        showPdsBottomSheet(sheetState) {
            OnePageCheckoutFragmentShowFastDeliveryInfoBottomSheet1(sheetState)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty storeId skips this block; otherwise the id is stored on the delegate
        // before the store is loaded.
        navArgs.storeId?.takeIf { it.isNotEmpty() }?.let { id ->
            onePageViewModel.deliveryDelegate.run {
                selectedStoreId = id
                loadStore(id, onePageViewModel)
            }
        }

        // Observers and result listeners are registered again on every view creation.
        setupObservers()
        resultListener()

        // A city-change event opens the city sheet through onSheetCollapsed.
        collectWhenResumed(onePageViewModel.deliveryDelegate.changeCityEvents) {
            onSheetCollapsed()
        }
    }

    private fun setupObservers() {
        // Only a non-blank phone is applied: it goes into the view model's phone state and onInit
        // runs. A null or blank phone does not trigger onInit on this path.
        onePageViewModel.userDelegate.userData.map { it?.phone }.asLiveData().observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                onePageViewModel.phone.value = it
                pendingPhone = it
                onePageViewModel.onInit()

                pendingPhone = ""
            }
        }

        // secondDeliveryTime carries the firstDate string that showDeliveryDatePicker compares
        // against its three fixed ids.
        onePageViewModel.deliveryDelegate.secondDeliveryTime.observe(viewLifecycleOwner) { showDeliveryDatePicker(it) }

        // The delegate's open events map onto these methods: openSlots shows the courier date
        // picker, openStores runs onSheetDismissed (store map), openReceivers runs onSheetDetached
        // (receiver list) and openAddresses runs onSheetExpanded (address chooser).
        onePageViewModel.deliveryDelegate.openSlots.observe(viewLifecycleOwner) { showCourierDatePicker() }

        onePageViewModel.deliveryDelegate.openStores.observe(viewLifecycleOwner) {
            onSheetDismissed()
        }

        with(onePageViewModel) {
            // Launched on the fragment's lifecycle scope rather than the view's, so
            // onInitWithDelay runs again for each new view and is not cancelled when a view is
            // torn down.
            lifecycleScope.launch {
                onInitWithDelay()
            }
        }

        // Delivery errors, payment errors, order errors and an orderCreated value of false all
        // call updetePayButtonState(true); this fragment does nothing else with those failures.
        onePageViewModel.deliveryDelegate.errorMessage.observe(viewLifecycleOwner) {
            onePageViewModel.updetePayButtonState(true)
        }

        onePageViewModel.deliveryDelegate.openReceivers.observe(viewLifecycleOwner) {
            onSheetDetached()
        }

        // A new payment method re-applies its code to the cart; a null method passes an empty
        // string to applyPaymentType.
        onePageViewModel.paymentMethodState.asLiveData().observe(viewLifecycleOwner) {
            applyPaymentType(it?.code.orEmpty())
        }

        // Choosing an installment applies its type value; a reset goes through resetPaymentType,
        // which drops the term and the spent bonuses.
        onePageViewModel.selectedInstallment.observe(viewLifecycleOwner) {
            applyPaymentType(it?.type?.value.orEmpty())
        }

        onePageViewModel.resetInstallment.observe(viewLifecycleOwner) {
            resetPaymentType(it?.type?.value.orEmpty())
        }

        paymentViewModel.error.observe(viewLifecycleOwner) {
            onePageViewModel.updetePayButtonState(true)
        }

        collectWhenResumed(onePageViewModel.messages) {
            Timber.d(it)
        }

        onePageViewModel.deliveryDelegate.openAddresses.observe(viewLifecycleOwner) {
            onSheetExpanded()
        }

        // A bonus change re-applies the current paymentType, so spentBonuses on the cart follows
        // the new bonus info.
        onePageViewModel.bonusInfo.observe(viewLifecycleOwner) {
            applyPaymentType(onePageViewModel.paymentType.value)
        }

        onePageViewModel.orderDelegate.orderError.observe(viewLifecycleOwner) {
            onePageViewModel.updetePayButtonState(true)
        }

        onePageViewModel.orderCreated.observe(viewLifecycleOwner) { isSuccess ->
            if (!isSuccess) {
                onePageViewModel.updetePayButtonState(true)
            }
        }

        // The delivery checked and the customer's data saved (validateAndOrder's last step): the
        // order is placed by the chosen payment method, and the placed order opens its page.
        onePageViewModel.deliveryDelegate.validationEvents.observe(viewLifecycleOwner, OnePageCheckoutFragmentSetupObservers6(this))
        // Navigation after payment events is handled by PaymentNavigationObserver, which is given
        // this fragment.
        paymentViewModel.eventReported.observe(viewLifecycleOwner, PaymentNavigationObserver(this)::invoke)
        // An installment order read by its number (getOrderStatus with b24apply) opens its result page.
        paymentViewModel.order.observe(viewLifecycleOwner, OnePageCheckoutFragmentSetupObservers7(this)::invoke)
        // Bio-data verification results are handled by a separate observer object that is given
        // this fragment.
        installmentViewModel.bioDataVerificationStatus.observe(viewLifecycleOwner, OnePageCheckoutFragmentSetupObservers9(this)::invoke)

        // Each payment data task emitted by the Google Pay view model opens the payment sheet
        // through googlePayLauncher, and its result flows back into that view model.
        lifecycleScope.launch {
            googlePayViewModel.paymentDataTask.collect { googlePayLauncher.launch(it) }
        }

        // This is registered on the activity's fragment manager with this sheet as its lifecycle
        // owner, so the result is still received after this sheet's view is gone, until the sheet
        // is destroyed.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("NAV_TO_PRE_PAYMENT_SELECT", this) { _, _ ->
                onePageViewModel.refreshPayment()
            }
    }

    private fun resultListener() {
        // These listeners are registered on the parent fragment manager with this fragment as
        // lifecycle owner; registering again for the same key replaces the earlier listener.
        setFragmentResultListener("SELECTED_STORE_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.onStoreSelected(bundle)
        }
        // The receiver result is handled by SelectedReceiverResultListener, which is built with
        // this fragment.
        setFragmentResultListener("SELECTED_RECEIVER_KEY", SelectedReceiverResultListener(this))
        setFragmentResultListener("SELECTED_ADDRESS_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.onAddressSelected(bundle)
        }
        setFragmentResultListener("CREATE_ADDRESS_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.onAddressCreated(bundle)
        }
        // The info result is always passed on. onInstallmentConfirmed runs only when the bundle's
        // "result" is true, and a missing key reads as false.
        setFragmentResultListener("elneDorInfoKey") { _, bundle ->
            onePageViewModel.onInstallmentInfoResult(bundle)
            if (bundle.getBoolean("result")) installmentViewModel.onInstallmentConfirmed()
        }
        // The scanned "code" becomes the cart merchant's id; a missing code gives a merchant with
        // a null id.
        setFragmentResultListener("SCAN_BARCODE_RESULT") { _, result -> onePageViewModel.deliveryDelegate.cartContentRepository.setMerchant(Merchant(merchantId = result.getString("code"))) }
    }

    /**
     * Writes the chosen payment into the shared cart, then adjusts spent bonuses and the shipping
     * zone, then refreshes payment data. paymentState is set to loading before any cart change.
     */
    internal fun applyPaymentType(type: String?) {
        onePageViewModel.paymentState.value = Result2.Loading(null)
        CartContentEntity.current?.let {
            // let is inline, so this return exits applyPaymentType itself: an unknown type also
            // skips the bonus, shipping and refresh steps and leaves paymentState at loading. A
            // null cart skips only this block.
            val paymentType = Payment.Type.fromValue(type.orEmpty()) ?: return
            it.applyPayment(
                paymentType = paymentType,
                installmentsTerm = onePageViewModel.selectedInstallment.value?.term,
                paymentMethodCode = onePageViewModel.paymentMethodCode(type),
            )
        }

        //add bonus spent if applicable
        CartContentEntity.current?.payment?.let { payment ->
            payment.spentBonuses = onePageViewModel.bonusInfo.value?.bonusesToSpend
        }

        //Payment type is "с бонуса ТДМ"
        if (onePageViewModel.paymentType.value == PaymentMethodCodes.TECHNO_BONUS.code) {
            // Example: spentBonuses "500" with a cart bonus amount of 200 becomes "300". A missing
            // amount counts as 0, so "500" stays "500". A null or non-numeric value becomes null.
            val totalBonus = CartContentEntity.current?.payment?.spentBonuses?.toIntOrNull()
            val bonusesWhichWeCanSpent = if (totalBonus != null) {
                val bonusApplicableAmount = CartContentEntity.current?.bonuses?.amount ?: 0
                totalBonus - bonusApplicableAmount
            } else {
                null
            }
            CartContentEntity.current?.payment?.spentBonuses = bonusesWhichWeCanSpent?.toString()
        }

        // Shipping is updated before refreshPayment, so the refresh sees both the payment and the
        // zone already set.
        updateShippingDetails()

        //refresh payment data
        onePageViewModel.refreshPayment()
    }

    /**
     * Same flow as applyPaymentType, with these differences: no installment term is passed, and
     * spent bonuses are always cleared. The same inline return skips every later step for an
     * unknown type.
     */
    internal fun resetPaymentType(type: String?) {
        onePageViewModel.paymentState.value = Result2.Loading(null)
        CartContentEntity.current?.apply {
            val paymentType = Payment.Type.fromValue(type.orEmpty()) ?: return
            this.applyPayment(
                paymentType = paymentType,
                paymentMethodCode = onePageViewModel.paymentMethodCode(type),
            )
        }
        CartContentEntity.current?.payment?.spentBonuses = null

        updateShippingDetails()

        onePageViewModel.refreshPayment()
    }

    /**
     * When isAirbaFresh is true, the zone is the first zone of the first Express option, or an
     * empty string when there is none; in all other cases it is set to null. Example: options
     * [another kind, Express with zones A and B] give A.
     */
    fun updateShippingDetails() {
        val isAirbaFresh = onePageViewModel.deliveryDelegate.isAirbaFresh
        if (isAirbaFresh) {
            val expressSettings = onePageViewModel.deliveryDelegate.expressDeliverySettings.value
                ?.filterIsInstance<DeliveryOption.Express>()
                ?.firstOrNull()

            CartContentEntity.current?.shipping?.expressZoneId = expressSettings?.zones?.firstOrNull().orEmpty()
        } else {
            CartContentEntity.current?.shipping?.run {
                expressZoneId = null
            }
        }
    }

    /**
     * Opens the courier map. ExpressAreas is added only when isAirbaFresh is true, holding the
     * first Express option's zones or an empty list.
     */
    override fun onSheetAttached() {
        findNavController().navigate(
            R.id.nav_to_checkout_courier_map,
            Bundle().apply {
                putString("merchant_code", onePageViewModel.deliveryDelegate.merchant.code)
                if (onePageViewModel.deliveryDelegate.isAirbaFresh) {
                    putStringArrayList(
                        "ExpressAreas",
                        ArrayList(
                            onePageViewModel.deliveryDelegate.expressDeliverySettings.value
                                ?.filterIsInstance<DeliveryOption.Express>()
                                ?.firstOrNull()
                                ?.zones.orEmpty()
                        )
                    )
                }
            }
        )
        // Registered after navigating, and again on every call, each time replacing the previous
        // listener for this key. The returned bundle is pushed unchanged into courierMapResult.
        setFragmentResultListener("CHECKOUT_COURIER_MAP_ACTIVITY") { _, bundle ->
            onePageViewModel.deliveryDelegate.courierMapResult.value = bundle
        }
    }

    override fun showSheet(
        installationAddresses: State<*>,
        chosenAddressId: String,
        scope: CoroutineScope,
        modalBottomSheetState: PdsModalBottomSheetState
    ) {
        // The caller must pass a State holding List<AddressAdapterModel>. The cast is unchecked,
        // so a wrong element type fails only when the sheet reads the list.
        showPdsBottomSheet(modalBottomSheetState) {
            @Suppress("UNCHECKED_CAST")
            InstallationAddressBottomSheet1(modalBottomSheetState, scope, this@OnePageCheckoutFragment, chosenAddressId, installationAddresses as State<List<AddressAdapterModel>>)()
        }
    }

    override fun onSheetDetached() {
        // Reports a merchant-removed analytics event, then opens the receiver list with the
        // current receiver id and merchant code; either value may be null.
        deliveryAnalytics.onMerchantRemoved(MerchantType.fromCode(navArgs.merchantCode.orEmpty()))
        findNavController().navigate(
            R.id.nav_checkout_delivery_users,
            bundleOf(
                "SELECTED_RECEIVER_ID" to onePageViewModel.deliveryDelegate.selectedReceiver.value?.id,
                "MERCHANT_TYPE" to navArgs.merchantCode
            )
        )
    }

    override fun onSheetExpanded() {
        // The state uses its default initial value, unlike the hidden states in the city and
        // fast-delivery sheets. Header and content share it, along with a scope remembered inside
        // the sheet's composition.
        val sheetState = PdsModalBottomSheetState()
        showPdsBottomSheet(sheetState) {
            val scope = rememberCoroutineScope()
            PdsModalBottomSheet(
                sheetState = sheetState,
                header = { ChooseAddressSheetContent(sheetState)() },
                content = {
                    ChooseAddressContent(
                        scope = scope,
                        fragment = this@OnePageCheckoutFragment,
                        sheetState = sheetState,
                    )
                },
            )
        }
    }

    override fun onSheetCollapsed() {
        val sheetState = PdsModalBottomSheetState(initialValue = PdsModalBottomSheetValue.Hidden)
        showPdsBottomSheet(sheetState) {
            // The city sheet starts hidden and receives its own state.
            CityBottomSheetContent(sheetState)
        }
    }

    override fun onSheetDismissed() {
        // Logs the open event before navigating to the store map with the selected store id, which
        // may be null.
        deliveryAnalytics.onOpen()
        findNavController().navigateSafely(
            R.id.action_onePageCheckout_to_nav_checkout_map,
            bundleOf(
                "SELECTED_STORE_ID" to onePageViewModel.deliveryDelegate.selectedStore.value?.id
            )
        )
    }

    override fun onSheetShown() {
        onePageViewModel.deliveryDelegate.run {
            // A pending comment is emitted again as a one-shot Event before onCommentApplied runs;
            // a null comment skips only the emit.
            comment?.let { comment ->
                commentEvent.setValue(Event(comment))
            }
            onCommentApplied()
        }
    }

    override fun onSheetHidden() {
        // The earliest selectable day is the day after the selected delivery date, or tomorrow
        // when no date is selected; the latest is one month from now. Example: a selected date on
        // the 10th gives a minimum of the 11th.
        val date = onePageViewModel.deliveryDelegate.selectedDeliveryDate.value ?: Date()
        val minDate = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val picker = DatePickerDialog().apply {
            initialize(
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    onePageViewModel.deliveryDelegate.selectDeliveryDate(year, monthOfYear, dayOfMonth)
                },
                Calendar.getInstance()
            )
            // Days the delegate marks unavailable are disabled in addition to that range.
            setDisabledDays(onePageViewModel.deliveryDelegate.unavailableDays.toTypedArray())
            setMinDate(minDate)
            setMaxDate(
                Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
            )
        }
        picker.show(childFragmentManager, DatePickerDialog::class.java.toString())
    }

    override fun onSheetStateChanged(modalBottomSheetState: PdsModalBottomSheetState) {
        showPdsBottomSheet(modalBottomSheetState) {
            CourierInfoSheetContent(modalBottomSheetState)
        }
    }

    /** The courier's date (the date block's tap): a day of the loaded slots' range; the day picked shows its slots. */
    private fun showCourierDatePicker() {
        val delegate = onePageViewModel.deliveryDelegate
        // The picker opens on the selected date, or on currentDate when none is selected. The same
        // calendar instance is given to DeliveryDateSetListener.
        val calendar = Calendar.getInstance().apply { time = delegate.selectedDeliveryDate.value ?: delegate.currentDate }
        val picker = DatePickerDialog().apply {
            initialize(DeliveryDateSetListener(calendar, this@OnePageCheckoutFragment), calendar)
            // The selectable range runs from currentDate to deliveryDateTo.
            setMinDate(Calendar.getInstance().apply { time = delegate.currentDate })
            setMaxDate(Calendar.getInstance().apply { time = delegate.deliveryDateTo })
        }
        picker.show(childFragmentManager, DatePickerDialog::class.java.toString())
    }

    /**
     * Picks an installation date. The result keeps the current hour, with minutes, seconds and
     * milliseconds zeroed, and takes only year, month and day from the picker. Example: opened at
     * 14:37:12 and picking the 5th gives the 5th at 14:00:00.000.
     */
    internal fun showDeliveryDatePicker(firstDate: String?) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val datePickerListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            cal.set(year, monthOfYear, dayOfMonth)
            onePageViewModel.deliveryDelegate.selectInstallationDate(cal.time)
        }
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog()
        // The dialog's calendar is built in the dialog's own time zone, with today's local year,
        // month and day copied in.
        val calendar = Calendar.getInstance(datePickerDialog.getTimeZone())
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        datePickerDialog.initialize(datePickerListener, calendar)
        // installationPeriod, when present, overrides the delegate's separate minimum and maximum
        // dates for both bounds.
        val minDate = if (onePageViewModel.deliveryDelegate.installationPeriod != null) {
            onePageViewModel.deliveryDelegate.installationPeriod?.minDeliveryDate
        } else {
            onePageViewModel.deliveryDelegate.installationMinDate
        }
        val maxDate = if (onePageViewModel.deliveryDelegate.installationPeriod != null) {
            onePageViewModel.deliveryDelegate.installationPeriod?.maxDeliveryDate
        } else {
            onePageViewModel.deliveryDelegate.installationMaxDate
        }

        // Only for these three fixed firstDate values are two fixed days disabled; for any other
        // value, null included, no day is disabled here.
        if (firstDate == "5f5f1e3b4c8a49e692fefd70" || firstDate == "5f5f1e3b643d490d8a416161" || firstDate == "5f5f1e3b6a600b98a31fddb6") {
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            val firstDateNotAvialable = sdf.parse("31.12.2022")
            val lastDateNotAvialable = sdf.parse("01.01.2023")
            val lastDayOfYear = Calendar.getInstance().apply {
                lastDateNotAvialable?.let {
                    time = it
                }
            }
            val firstDayOfYear = Calendar.getInstance().apply {
                firstDateNotAvialable?.let { time = it }

            }
            datePickerDialog.setDisabledDays(arrayOf(firstDayOfYear, lastDayOfYear))
        }

        // A null minDate or maxDate leaves that bound at the moment the calendar is created.
        datePickerDialog.setMinDate(
            Calendar.getInstance().apply {
                minDate?.let { time = it }
            }
        )
        datePickerDialog.setMaxDate(
            Calendar.getInstance().apply {
                maxDate?.let { time = it }
            }
        )

        datePickerDialog.show(
            childFragmentManager,
            DatePickerDialog::class.java.toString(),
        )
    }

    /**
     * Opens the address-creation sheet with a new default sheet state each time it is invoked.
     */
    internal val createAddressAction: () -> Unit = {
        val modalBottomSheetState = PdsModalBottomSheetState()
        showPdsBottomSheet(modalBottomSheetState) {
            CreateAddressSheet(
                sheetState = modalBottomSheetState,
                fragment = this@OnePageCheckoutFragment,
            )
        }
    }

    /**
     * The edit sheet receives the address list's sheet state along with its own.
     */
    internal val editAddress = { addressListSheetState: PdsModalBottomSheetState ->
        val modalBottomSheetState = PdsModalBottomSheetState()
        showPdsBottomSheet(modalBottomSheetState) {
            EditAddressSheetContent(this@OnePageCheckoutFragment, modalBottomSheetState, addressListSheetState)
        }
    }

    /**
     * The delete sheet receives the list's and the edit sheet's states along with its own.
     */
    internal val deleteAddressAction = { addressListSheetState: PdsModalBottomSheetState,
                                  editAddressSheetState: PdsModalBottomSheetState ->
        val modalBottomSheetState = PdsModalBottomSheetState()
        showPdsBottomSheet(modalBottomSheetState) {
            DeleteAddressSheetContent(modalBottomSheetState, this@OnePageCheckoutFragment, addressListSheetState, editAddressSheetState)()
        }
    }
}
