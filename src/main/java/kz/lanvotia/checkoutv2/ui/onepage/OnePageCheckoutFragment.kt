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
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutPaymentViewModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutElneDorViewModel
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.screens.ErrorScreen
import app.checkout.onepage.OnePageCheckoutFragmentArgs
import result.Result2
import timber.log.Timber

class OnePageCheckoutFragment : BottomSheetDialogFragment(), BottomSheetCallback, BottomSheetStateListener {

    @Inject
    lateinit var deliveryAnalytics: DeliveryAnalytics
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val onePageViewModel: OnePageCheckoutViewModel by viewModels { viewModelFactory }
    val paymentViewModel: CheckoutPaymentViewModel by viewModels { viewModelFactory }
    val installmentViewModel: CheckoutElneDorViewModel by viewModels { viewModelFactory }
    private val googlePayViewModel: GooglePayViewModel by viewModels { viewModelFactory }
    val navArgs: OnePageCheckoutFragmentArgs by navArgs()

    private var pendingPhone: String = ""

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeKeyboard

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate, because the view models in onCreate are
        // built with the injected factory. If the component is null, later uses of the lateinit
        // fields fail.
        CheckoutMainFragment.appComponent?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onePageViewModel.tradeInDelegate.tradeInEnabled = navArgs.tradeIn
        onePageViewModel.merchantTypeCode.value = navArgs.merchantCode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LaunchedEffect(Unit) {}
                PDSTheme {
                    OnePageCheckoutScreen(
                        openBarCodeScanner = {},
                        orderClick = { lifecycleScope.launch { validateAndOrder(onePageViewModel) } },
                    )
                }
            }
        }
    }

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
        // Filled by the onPartPositioned callbacks with each part's offset inside the scrolling
        // column, in pixels.
        val scrollBounds = remember {
            mutableMapOf<CheckoutScrollParts, Int>()
        }

        // Scrolls to a checkout part whenever the view model asks for it
        LaunchedEffect(Unit) {
            onePageViewModel._scrollEvents.collect { part ->
                val position = scrollBounds[part] ?: return@collect
                // The toolbar height is subtracted so the part lands below the toolbar and not
                // under it. This effect is keyed on Unit, so it keeps the height read in its first
                // composition.
                launch { scrollState.animateScrollTo(position - toolbarHeight) }
            }
        }

        val products by onePageViewModel.products.collectAsState()
        val pageState by onePageViewModel.state.collectAsState()

        // The error screen replaces the whole page. With no "message" in the payload nothing is
        // drawn at all, not even the checkout.
        if (pageState is Result2.Error) {
            when (val state = pageState) {
                is Result2.Loading -> Unit
                is Result2.Idle -> Unit
                is Result2.Success -> Unit
                is Result2.Error -> {
                    val errorMessage = state.hashmap["message"]
                    if (errorMessage != null) {
                        ErrorScreen(
                            title = errorMessage,
                            buttonText = getString(R.string.reload),
                            onClick = { onePageViewModel.onInit() }
                        )
                    }
                }
            }
        } else {
            // The 8.dp spacer at the end of the column covers part of the bottom bar, so the
            // padding is reduced by 8.dp and never goes below zero. Example: a 200 px bar at
            // density 2 gives 100.dp minus 8.dp, which is 92.dp.
            val bottomPadding =
                (with(LocalDensity.current) { bottomBarHeight.toDp() } - 8.dp).coerceAtLeast(0.dp)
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
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    private fun showFastDeliveryInfoBottomSheet() {
        val sheetState = PdsModalBottomSheetState(initialValue = PdsModalBottomSheetValue.Hidden)
        showPdsBottomSheet(sheetState) {
            OnePageCheckoutFragmentShowFastDeliveryInfoBottomSheet1(sheetState)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty store id is ignored like a missing one. The id is stored before loadStore so
        // the delegate sees it as selected while loading.
        navArgs.storeId?.takeIf { it.isNotEmpty() }?.let { id ->
            onePageViewModel.deliveryDelegate.selectPickupStore(id, onePageViewModel)
        }

        setupObservers()
        resultListener()
    }

    private fun setupObservers() {
        with(onePageViewModel) {
            lifecycleScope.launch {
                onInit()
            }
        }
    }

    private fun resultListener() {
        setFragmentResultListener("SELECTED_STORE_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.selectPickupStore(bundle.getString("SELECTED_STORE_ID"), onePageViewModel)
        }
        setFragmentResultListener("SELECTED_RECEIVER_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.loadReceiversAndSelectReceiverById(bundle.getString("SELECTED_RECEIVER_ID"), onePageViewModel)
        }
        setFragmentResultListener("SELECTED_ADDRESS_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.selectAddressById(bundle.getString("SELECTED_ADDRESS_ID"), onePageViewModel)
        }
        setFragmentResultListener("CREATE_ADDRESS_KEY") { _, bundle ->
            onePageViewModel.deliveryDelegate.loadMyAddresses(onePageViewModel, true)
        }
    }

    override fun onSheetAttached() {
        findNavController().navigate(
            R.id.nav_to_checkout_courier_map,
            Bundle().apply {
                putString("merchant_code", onePageViewModel.deliveryDelegate.merchantType.code)
                if (onePageViewModel.deliveryDelegate.merchantType == MerchantType.AIRBA_FRESH) {
                    // Express areas are sent only for this merchant, taken from the first Express
                    // setting. With no setting an empty list is sent.
                    putStringArrayList(
                        "ExpressAreas",
                        ArrayList(
                            onePageViewModel.deliveryDelegate.deliveryOptions.value
                                ?.filterIsInstance<DeliveryOption.Express>()
                                ?.firstOrNull()
                                ?.zones.orEmpty()
                        )
                    )
                }
            }
        )
    }

    override fun showSheet(
        installationAddresses: State<*>,
        chosenAddressId: String,
        scope: CoroutineScope,
        modalBottomSheetState: PdsModalBottomSheetState
    ) {
    }

    override fun onSheetDetached() {
        deliveryAnalytics.onMerchantRemoved(MerchantType.fromCode(navArgs.merchantCode.orEmpty()))
        findNavController().navigate(
            R.id.nav_checkout_delivery_users,
            bundleOf(
                "SELECTED_RECEIVER_ID" to onePageViewModel.deliveryDelegate.receiverLiveData2.value?.id,
                "MERCHANT_TYPE" to navArgs.merchantCode
            )
        )
    }

    override fun onSheetExpanded() {
    }

    override fun onSheetCollapsed() {
        val sheetState = PdsModalBottomSheetState(initialValue = PdsModalBottomSheetValue.Hidden)
        showPdsBottomSheet(sheetState) {
            CityBottomSheetContent(sheetState)
        }
    }

    override fun onSheetDismissed() {
        deliveryAnalytics.onOpen()
        findNavController().navigate(
            R.id.action_onePageCheckout_to_nav_checkout_map,
            bundleOf(
                "SELECTED_STORE_ID" to onePageViewModel.deliveryDelegate.selectedStore2.value?.id
            )
        )
    }

    override fun onSheetShown() {
    }

    override fun onSheetHidden() {
        // With no chosen delivery date, today is used. The earliest date that can be picked is the
        // day after that date, and the latest is one month from now.
        val date = onePageViewModel.deliveryDelegate.deliveryDateView.value ?: Date()
        val minDate = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val picker = DatePickerDialog().apply {
            initialize(
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val picked = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }.time
                    onePageViewModel.deliveryDelegate.applyDeliveryDate(onePageViewModel, picked)
                },
                Calendar.getInstance()
            )
            setMinDate(minDate)
            setMaxDate(
                Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
            )
        }
        picker.show(childFragmentManager, DatePickerDialog::class.java.toString())
    }

    override fun onSheetStateChanged(modalBottomSheetState: PdsModalBottomSheetState) {
    }
}
