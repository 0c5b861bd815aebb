/*
 * Shows the user's order history as a pull-to-refresh list: a RecyclerView inside a Compose host,
 * fed by OrdersListViewModel's orders LiveData. onCreate builds the adapter around three callbacks
 * (pay, timer expiry, open order) and routes each card action to a navigation target. Opening a
 * created installment order runs a chain: OrdersDetailsViewModel loads the order, its observer
 * sets the current cart and asks the activity-scoped installment ViewModel for active
 * applications, and that result's observer picks checkout or order detail. Receipt PDF download
 * events are collected for the fragment's lifetime, and a finished file is opened.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.OrdersListFragmentBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import orderhistory.OrderHistoryItem
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.OrderHistoryAdapter
import orderhistory.OrderCardAction
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.BarcodePagerDelegate
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.OrderHistoryDelegate
import kz.lanvotia.mobile.technoinstallments.detail.ElneDorDetailFragment
import kz.lanvotia.mobile.util.toDataModel
import kz.lanvotia.ui.barclde.BarcodeBottomSheet
import timber.log.Timber
import kotlin.collections.firstOrNull
import kotlin.collections.listOf
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openPdf
import androidx.navigation.fragment.findNavController
import app.ui.components.BarcodeUi
import core.FragmentInjector as BaseBindingFragment
import core.ScrollListener
import dialogs.showReceiptErrorDialog
import app.util.AppUtils
import extensions.toStringOrNull
import app.profile.listener.AddressListener
import logging.CrashLogger
import mappers.fromOrder
import download.PdfFiles as PdfDownloadState
import result.ApiResult

/**
 * The fragment itself is handed to BarcodePagerDelegate in onCreate, and every AddressListener
 * callback it implements receives a BarcodeUi.
 */
class OrdersListFragment :
    BaseBindingFragment<OrdersListFragmentBinding>(OrdersListFragmentBinding::inflate),
    AddressListener {
    private val ordersListViewModel by viewModels<OrdersListViewModel>()
    private val ordersDetailsViewModel by viewModels<OrdersDetailsViewModel>()
    /**
     * Scoped to the activity rather than this fragment, so its state outlives this screen's view
     * and is shared with other screens of that activity.
     */
    private val installmentViewModel by activityViewModels<CheckoutElneDorViewModel>()

    /**
     * Created in onCreate and shared by the LiveData observer and the RecyclerView built in
     * setRecyclerContent; it stays null until onCreate runs.
     */
    private var adapter: OrderHistoryAdapter? = null

    override fun onAddressAdded(barcodeUi: BarcodeUi) {
        // The with block makes the delegate an implicit receiver, so these calls can resolve to
        // members declared on the delegate.
        with(ordersListViewModel.orderBarcodeViewModelDelegateImpl) { ordersListViewModel.refreshBarcode(barcodeUi) }
    }

    override fun onAddressUpdated(barcodeUi: BarcodeUi) {
        with(ordersListViewModel.orderBarcodeViewModelDelegateImpl) {
            // The file goes to the app's private files directory; the outcome arrives through the
            // delegate's events collected in onCreate, where Success opens the PDF.
            ordersListViewModel.downloadBarcode(
                barcodeUi.toDataModel(),
                requireContext().filesDir.absolutePath
            )
        }
    }

    override fun onAddressRemoved(barcodeUi: BarcodeUi) {
        // A new sheet state each time, so each removal opens a fresh sheet.
        val state = PdsModalBottomSheetState()
        showBottomSheet(state) {
            BarcodeBottomSheet(barcodeUi = barcodeUi, sheetState = state)
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        setHasOptionsMenu(true)
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> }
        // Installment orders go to order detail with openWebView set. Other orders use only the
        // first tech action's url: an EPAY card message shows the receipt error dialog instead of
        // the payment web view. Without an action or url nothing opens, but analytics are tracked
        // in every case.
        val onPayListener: (item: OrderCardAction) -> Unit = { item ->
            val isEpay = item.message == Payment.Type.EPAY_CARD.value
            if (item.withInstallment) {
                findNavController().navigate(
                    R.id.orderDetailFragment,
                    bundleOf("orderId" to item.orderId, "openWebView" to true)
                )
            } else {
                item.techActions.firstOrNull()?.url?.let { actionUrl ->
                    if (isEpay) {
                        showReceiptErrorDialog(actionUrl)
                    } else {
                        findNavController().navigate(
                            R.id.action_ordersListFragment_to_paymentWebView,
                            bundleOf("url" to actionUrl),
                        )
                    }
                }
            }
            ordersListViewModel.activeOrdersAnalytics.trackIncompleteOrderPay(query = "order_list")
        }

        // Drops the payment deadline of orders whose timer has run out
        val hideTimer: () -> Unit = {
            ordersListViewModel.mutableOrdersLiveData.value?.map { item ->
                if (item is OrderHistoryItem) {
                    // A null expiredAt counts as 0, so the difference is negative and the item is
                    // copied with null, which leaves it unchanged. For example, an expiredAt 5000
                    // ms in the future is kept, while one 1 ms in the past is cleared. Items that
                    // are not OrderHistoryItem pass through.
                    if (((item.expiredAt
                            ?: 0) - System.currentTimeMillis()) < 0
                    ) {
                        item.copy(expiredAt = null)
                    } else {
                        item
                    }
                } else {
                    item
                }
            }.also { list ->
                ordersListViewModel.mutableOrdersLiveData.postValue(list ?: listOf())
            }
        }

        val openPreviousOrder: (Long, Boolean, String) -> Unit =
            { id: Long, isInstallment: Boolean, statusCode: String ->
                if (isInstallment) {
                    // Status codes other than created and cancelled open the installment detail
                    // screen by the order's id alone (no loan id or order number).
                    when (statusCode) {
                        "order_created" -> {
                            // The result comes back through the orderDetailsView observer set up
                            // in onViewCreated, which continues the installment flow.
                            ordersDetailsViewModel.getOrderDetailsById(id.toString(), true)
                            //navigation will be handled in observer from OrdersDetailsViewModel
                        }

                        "order_cancelled" -> {
                            OrdersListFragment.navigateToOrderDetail(
                                this@OrdersListFragment,
                                id.toString()
                            )
                        }

                        else -> {
                            // Empty strings are passed for both loanId and orderNum, so only the
                            // order id identifies the order here.
                            val args = ElneDorDetailFragment.createArgs(
                                orderId = id,
                                loanId = "",
                                orderNum = ""
                            )
                            findNavController().navigate(
                                R.id.nav_techno_installments_order_detail,
                                args
                            )
                        }
                    }
                } else {
                    OrdersListFragment.navigateToOrderDetail(
                        this@OrdersListFragment,
                        id.toString()
                    )
                }
            }

        // Each row kind gets its own delegate: order cards get the three callbacks above, and
        // barcode pages get this fragment.
        adapter = OrderHistoryAdapter(
            OrderHistoryAdapter.DIFF_CALLBACK,
            OrderHistoryDelegate(
                hideTimer,
                onPayListener,
                openPreviousOrder
            ),
            BarcodePagerDelegate(
                this
            )
        )

        // lifecycleScope follows the fragment's lifecycle, not the view's, so collection starts
        // once in onCreate and keeps running across view recreation. States other than Error,
        // Success and Progress are ignored.
        lifecycleScope.launch {
            ordersListViewModel.orderBarcodeViewModelDelegateImpl.events.collect { receiptState ->
                when (receiptState) {
                    is PdfDownloadState.Error -> {
                        CrashLogger.getInstance()
                            .log("pdf is loading failed, cause: " + receiptState.error.localizedMessage)
                        Timber.e(receiptState.error)
                    }

                    is PdfDownloadState.Success -> {
                        this@OrdersListFragment.openPdf(receiptState.file)
                    }

                    is PdfDownloadState.Progress -> {
                        Timber.d("pdf is loading percentage: " + receiptState.percent)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays on until the first list emission reaches the observer below.
        binding.refreshLayout.isRefreshing = true
        binding.toolbar.setContent {
            PDSTheme {
                PdsTopAppBar(
                    title = stringResource(id = R.string.order_history)
                )
            }
        }
        // Each emission stops the refresh spinner, whether it came from the first load or from
        // pull-to-refresh.
        ordersListViewModel.ordersLiveData.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.isRefreshing = false

            adapter?.submitList(list)
        }
        ordersDetailsViewModel.orderDetailsView.observe(viewLifecycleOwner) { detailsView ->
            detailsView?.order?.let {
                // Global order and cart state is reset and replaced with data from the loaded
                // order before active applications are requested; the applications observer below
                // then decides where to navigate.
                OrderEntity.EMPTY = null
                fromOrder(it).also {
                    CartContentEntity.setCurrent(it)
                }
                installmentViewModel.getActiveApplications()
            }
        }
        // installmentViewModel is scoped to the activity, so a value posted earlier can be
        // delivered again when this view is recreated; hasBeenHandled is checked for that reason.
        // Taking the content marks the event handled, so a recreated view does not act on it again.
        installmentViewModel.applicationsLiveData.observe(viewLifecycleOwner) { event ->

            if (!event.hasBeenHandled) {
                (event.getContentIfNotHandled() as? ApiResult.Success)?.let { success ->
                    val data = success.data
                    val airbaOrderId: String?
                    val orderId: Long?
                    if (!data.isNullOrEmpty()) {
                        // Only the first application's order number is used. For example, with two
                        // applications where the first has orderNumber "A1", checkout opens with
                        // "A1". If the first has none, the loaded order's detail screen opens
                        // instead.
                        airbaOrderId = data.firstOrNull()?.orderDetails?.orderNumber
                        if (airbaOrderId != null) {
                            findNavController().navigate(
                                R.id.action_ordersListFragment_to_checkoutMainFragment,
                                bundleOf("airbaOrderId" to airbaOrderId)
                            )
                        } else {
                            // If no order details are loaded or the id is null, toStringOrNull
                            // yields null and no navigation happens.
                            orderId = ordersDetailsViewModel.orderDetailsView.value?.order?.id
                            orderId.toStringOrNull()?.let {
                                OrdersListFragment.navigateToOrderDetail(
                                    this@OrdersListFragment,
                                    it
                                )
                            }
                        }
                    } else {
                        // An empty or null application list falls back to the detail screen of the
                        // order loaded by OrdersDetailsViewModel.
                        orderId = ordersDetailsViewModel.orderDetailsView.value?.order?.id
                        orderId.toStringOrNull()?.let {
                            OrdersListFragment.navigateToOrderDetail(
                                this@OrdersListFragment,
                                it
                            )
                        }
                    }
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            // Passing true asks the ViewModel to reload the list; the ordersLiveData observer then
            // clears the spinner.
            ordersListViewModel.getOrderList(true)
        }
        // The color scheme is only set when the resource resolves to a non-null value; otherwise
        // the default colors stay.
        AppUtils.getColorRes(R.color.pds_orange_100)?.let {
            binding.refreshLayout.setColorSchemeColors(it)
        }

        setRecyclerContent()
    }

    private fun setRecyclerContent() {
        // The RecyclerView is built once in factory, while update runs again whenever the observed
        // orders state changes and resubmits the current list.
        binding.rvCat.setPDSContent {
            val ordersLiveData by ordersListViewModel.ordersLiveData.observeAsState()

            AndroidView(
                factory = {
                    RecyclerView(requireContext()).apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = this@OrdersListFragment.adapter
                        // With the item animator removed, list updates apply without change
                        // animations.
                        itemAnimator = null
                        addOnScrollListener(ScrollListener(this@OrdersListFragment))
                    }
                },
                update = { _ ->
                    adapter?.submitList(ordersLiveData)
                }
            )
        }
    }

    companion object {
        /**
         * Shared by plain orders, cancelled installment orders and the application fallbacks; the
         * order id travels as a String under "orderId".
         */
        fun navigateToOrderDetail(
            fragment: OrdersListFragment,
            id: String
        ) {
            fragment.findNavController().navigate(
                R.id.action_ordersListFragment_to_orderDetailFragment,
                Bundle().apply { putString("orderId", id) }
            )
        }
    }
}
