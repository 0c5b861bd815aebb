/*
 * Runs the order confirmation screen: it renders Compose content inside a page container, loads
 * the order named by the navigation arguments and reacts to the view model's order and payment
 * results. Each order update goes into handleOrderDetails and a recommendation loader. It also
 * yields a delivery window, stored in deliveryStart and deliveryEnd, which the calendar lambda
 * reads later. The lambdas kept as fields let the composed content navigate to product details,
 * cart or payment, toggle wishlist state and add recommended items to the cart. Payment actions
 * from payOrderResult become a message, a browser intent or an SDK payment request.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.productlist.ProductListViewModel
import kz.lanvotia.mobile.screens.utils.forceSignIn
import kz.lanvotia.mobile.util.extensions.initSyraRenSDK
import kz.lanvotia.mobile.util.toUtcTime
import kz.lanvotia.subscription.compose.SubscriptionType
import kz.lanvotia.subscription.compose.navigateToSubscribe
import app.core.createAddToCalendarIntent
import app.core.getDeliveryWindow
import extensions.observeWhile
import app.successpage.ActionSuccessPageFragmentToProductDetailsFragment
import app.successpage.SuccessPageBaseFragment
import app.successpage.SuccessPageFragmentArgs
import extensions.showMessage
import catalog.joinCategories
import app.order.models.SyraRenAction
import network.StringResources
import valuetypes.Sku

class SuccessPageFragment : SuccessPageBaseFragment() {

    /**
     * orderId may be null, in which case no order is requested and no order observer output is
     * driven by this fragment.
     */
    internal val navArgs by navArgs<SuccessPageFragmentArgs>()
    internal val successPageViewModel: SuccessPageViewModel by viewModels()
    internal val productDetailsViewModel: ProductDetailsViewModel by viewModels()
    private val productListViewModel: ProductListViewModel by viewModels()
    internal val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    @Inject
    lateinit var languageResources: StringResources

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Epoch milliseconds that stay 0 until order details with courier or pickup shipping arrive;
     * the calendar lambda reads whatever values are current when it runs.
     */
    var deliveryStart: Long = 0L
    var deliveryEnd: Long = 0L

    /**
     * The calendar intent gets the current delivery window plus an order link built from
     * navArgs.orderId and the localized "order" string.
     */
    val addEventToCalendar: (ShippingEntity) -> Unit = { shipping ->
        startActivity(
            createAddToCalendarIntent(
                languageResources,
                shipping,
                deliveryStart,
                deliveryEnd,
                successPageViewModel.getOrderLinkUseCase.buildOrderLink(
                    navArgs.orderId,
                    successPageViewModel.resourceManager.getString(R.string.order)
                )
            )
        )
    }

    /**
     * A missing title becomes an empty string; the remaining arguments are always the fixed empty
     * strings, -1 and nulls.
     */
    val navigateToPdp: (RecommendedProductDetailsUI) -> Unit = { recommendedProductUI ->
        findNavController().navigate(
            ActionSuccessPageFragmentToProductDetailsFragment(
                AppScreen(Screen.SuccessPage),
                recommendedProductUI.sku.value,
                recommendedProductUI.title ?: "",
                "",
                "",
                -1,
                null,
                null,
                null
            )
        )
    }

    val navigateToCart: () -> Unit = {
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_successPageFragment_to_cartFragment))
    }

    /**
     * Returns the given token only when the session holds no access token, meaning
     * fetchAccessToken is empty; for example, token "abc" with nothing stored yields "abc", while
     * any stored token yields null.
     */
    internal suspend fun getAccessTokenOrNull(token: String?): String? {
        return token.takeIf { sessionManager.fetchAccessToken().isEmpty() }
    }

    private val openPaymentWebView: (orderDetailsEntity: OrderEntity?) -> Unit =
        { order: OrderEntity? ->
            order?.payment?.run {
                // Only the first payment action's url is used; a missing order, payment, action or
                // url leaves the screen unchanged.
                actions?.firstOrNull()?.url?.let { url ->
                    if (type == Payment.Type.EPAY_CARD.value) {
                        // EPAY_CARD payments show the url as a message instead of opening the web
                        // view.
                        showMessage(url)
                    } else {
                        // The url reaches the web view destination in the bundle under the key
                        // "url".
                        findNavController().navigate(
                            R.id.action_successPageFragment_to_paymentWebView,
                            bundleOf("url" to url)
                        )
                    }
                }
            }
        }

    val addToWishList: (ProductCC, Boolean) -> Unit = { productCC, isWishlisted ->
        val sku = Sku(productCC.sku ?: "")
        lifecycleScope.launch {
            // A null product sku becomes an empty Sku. The change runs in the fragment's
            // lifecycleScope, so it is cancelled when the fragment is destroyed.
            productDetailsViewModel.changeWishListState(sku, isWishlisted, productCC)
        }
    }

    val addRecommendationProductToCart: (RecommendedProductDetailsUI) -> Unit = { product ->
        addRecommendToCart(product.toProductCC())
    }

    /**
     * Three cases: a regular product is added at once; a preorder product whose preOrderQuantity
     * is not 0, including a null quantity or a null product, first requires sign-in; otherwise the
     * user is sent to subscribe for availability.
     */
    private fun addRecommendToCart(productCC: ProductCC?) {
        // Null product fields fall back to empty strings before the request is built. Each add
        // result observed while the view lifecycle is active is handed to the activity view
        // model's addToCart.
        fun add() = productListViewModel.createAddRequest(
            productCC?.sku ?: "",
            productCC?.brand ?: "",
            productCC?.categories?.joinCategories(true) ?: "",
            productCC?.isPreorder == true
        ).observeWhile(viewLifecycleOwner) { addResult ->
            mainActivityViewModel.addToCart(productCC, addResult)
        }

        if (productCC?.isPreorder == false) {
            add()
        } else if (productCC?.preOrderQuantity != 0) {
            // On sign-in success, an empty fragment result under
            // "SUCCESS_AUTH_FROM_PLP_PREORDER_BUTTON" is posted on the activity's fragment
            // manager. Every true emission from the returned observable triggers another add.
            requireActivity().forceSignIn(
                R.string.authorization_required_for_wishlist,
                {
                    requireActivity().supportFragmentManager
                        .setFragmentResult("SUCCESS_AUTH_FROM_PLP_PREORDER_BUTTON", bundleOf())
                },
                sessionManager,
            ).observe(viewLifecycleOwner) { isAuthorized ->
                if (isAuthorized) {
                    add()
                }
            }
        } else {
            // Nothing happens when the sku is null.
            productCC?.sku?.let { navigateToSubscribe(it, SubscriptionType.PRODUCT_AVAILABILITY) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        setContent {
            PageContainer(
                content = { this.SuccessPageTopBar() },
                centerContent = { this@SuccessPageFragment.SuccessPageContainerContent() },
            )
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navArgs.orderId?.let {
            // The loaded result arrives through orderDetails, observed below.
            successPageViewModel.getOrderDetailsById(it)
        }

        successPageViewModel.orderDetails.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Each emission launches a coroutine. handleOrderDetails gets callbacks that start
                // the order watchdog and hide the skeleton, and the recommendation loader for the
                // same emission runs only after handleOrderDetails returns.
                it.handleOrderDetails(
                    onStartOrderWatchdog = { successPageViewModel.startOrderWatchdog() },
                    hideSkeletonProgress = { successPageViewModel.hideSkeletonProgress() }
                )
                SuccessPageRecommendationLoader(this@SuccessPageFragment, it)()
            }
            // A null emission or an order without shipping skips the window update, but the
            // coroutine above has already been launched.
            val shipping = it?.order?.shipping ?: return@observe
            if (shipping.type == ShippingEntity.Type.COURIER.value) {
                shipping.date?.let { date ->
                    val deliveryWindow = getDeliveryWindow(shipping.slot, date)
                    deliveryStart = deliveryWindow[0]
                    deliveryEnd = deliveryWindow[1]
                }
            } else if (shipping.type == ShippingEntity.Type.PICKUP.value) {
                // toUtcTime output is parsed back with a literal 'Z' pattern read as UTC; a null
                // date or unparseable string falls to 0L, so the pickup window then starts at the epoch.
                val pickupUtcDateStr = shipping.date?.toUtcTime().orEmpty()
                val pickupTime = try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(pickupUtcDateStr)
                } catch (e: ParseException) {
                    null
                }?.time ?: 0L
                deliveryStart = pickupTime
                // pickup window lasts 48 hours
                deliveryEnd = pickupTime + 172800000L
            }
        }
        // A Message shows its text, or an empty string when it is null. Any other action that is
        // not a Redirect or a PaymentRequest is ignored.
        successPageViewModel.payOrderResult.observe(viewLifecycleOwner) {
            when (it) {
                is SyraRenAction.Message -> {
                    showMessage(it.text.orEmpty())
                }
                is SyraRenAction.Redirect -> {
                    val url = it.url
                    val context = requireContext()
                    // Blank or null urls are skipped rather than passed to Uri.parse.
                    if (!url.isNullOrBlank()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            // Errors from starting the activity, such as no app handling the url,
                            // are printed and swallowed, so the screen stays put.
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                is SyraRenAction.PaymentRequest -> {
                    val activity = requireActivity()
                    // The SDK is only started when the action carries a non-null request.
                    it.request?.let { request -> activity.initSyraRenSDK(request) }
                }
                else -> Unit
            }
        }
    }
}
