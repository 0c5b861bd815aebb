/*
 * Shows the shopping cart screen: it observes a cart resource, requests that cart's content from
 * the cart view model, and draws the item list, a price summary and promotion discounts from the
 * content that comes back. Data moves from getCartData through cartViewModel.getCartContent into
 * cartViewModel.cartContentValue, whose observer calls showCart, showCartSummary and
 * loadCartPromotions. The last drawn content, held in a local of onViewCreated, is what the order
 * button hands to proceedToCheckout. The shouldDeactivatePromo flag is reset on each view creation
 * and cleared only by that button, and it decides whether onStop deactivates the applied promo
 * code. A rules checkbox, kept in shared preferences, enables the order button, and
 * onActivityResult routes request code 1 to the main, success or order detail screen.
 */
package kz.lanvotia.mobile.screens.cart

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.BaseBindingFragment
import cart.ui.CartItemsObserver
import catalog.joinCategories
import app.core.AppPreferences
import common.openLink
import errors.showErrorMessage as showError
import app.binding.PriceBlockBinding as PriceBlock
import app.binding.ProductListBinding
import app.device.DeviceInfoProvider
import extensions.dpToPx
import extensions.orZero
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import kz.lanvotia.mobile.screens.cart.adapter.CartItemAdapter
import network.StringResources
import pricing.anyPriceToLocalFormat
import app.network.api.Resource
import kz.lanvotia.mobile.api.Status
import result.ApiResult
import screen.setupScreen

/**
 * Open so that a subclass can supply its own cart source and checkout step through getCartData and
 * proceedToCheckout, while onStop stays final.
 */
@Suppress("TooManyFunctions", "PropertyName", "MemberVisibilityCanBePrivate")
open class CartFragment : BaseBindingFragment<ProductListBinding>({ inflater, parent, attach ->
    ProductListBindingInflater(inflater, parent, attach) as ProductListBinding
}) {

    @Inject
    lateinit var eventTracker: DeviceInfoProvider
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var preferences: StringResources

    internal val mainViewModel: MainActivityViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by viewModels()

    // Read once in onViewCreated. Each emission ends the refresh spinner and, on SUCCESS, triggers
    // a content request for that cart.
    protected open fun getCartData(): LiveData<Resource<Cart>> = mainViewModel.cart

    // True means leaving the screen deactivates the current promo code in onStop. Only the order
    // button sets it to false.
    protected var shouldDeactivatePromo = true

    private val contentHeight: Int

    init {
        val rect = Resources.getSystem().displayMetrics
        val pxHeight = rect.heightPixels
        // Computed once per instance from the whole device screen. With heightPixels 2000 this is
        // 1600 minus the value of 60.dpToPx(), truncated by toInt. It fixes the height of
        // contentContainer in onViewCreated.
        contentHeight = (pxHeight * 0.8 - 60.dpToPx()).toInt()
    }

    // Overridable hook called by startRefreshing after the spinner is shown. The spinner is hidden
    // again when getCartData next emits.
    open fun stopRefreshing() {
        mainViewModel.cartCallback.observeCartChanges(false)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    // Returns the given token only while the session has no access token of its own.
    private suspend fun getAccessTokenOrNull(accessToken: String): String? {
        val token = sessionManager.fetchAccessToken()
        return accessToken.takeIf { token.isEmpty() }
    }

    internal fun loadCartPromotions(
        cart: Cart?,
        cartData: CartContentEntity?
    ) {
        // grandTotal must parse as a whole number, so a value such as "1500.50" or a missing
        // calculation gives a sum of 0.
        val cartSum: Int = cartData?.calculation?.grandTotal?.toIntOrNull() ?: 0
        val itemCount = cart?.productCount ?: 0
        var categories = ""
        // Category strings are appended back to back with no separator, in product order.
        cartData?.products?.forEach {
            categories += it.categories?.joinCategories(false)
        }

        cartViewModel.getCartPromotions("cart", null, categories, cartSum, itemCount)
        // When promotions arrive the summary is redrawn, but only if there was content to draw.
        cartViewModel.promotions.observe(viewLifecycleOwner) {
            if (cartData != null) showCartSummary(cartData)
        }
    }

    internal fun showCart(cartContent: CartContentEntity?, block: CartContentEntity.() -> Unit) {
        // A null content falls to the else branch, so the bottom bar shows but no adapter is set
        // and block is not run.
        if (cartContent != null && cartContent.countItems() == 0) {
            binding!!.bottomBar.visibility = View.GONE
            binding!!.contentContainer.visibility = View.VISIBLE
        } else {
            binding!!.bottomBar.visibility = View.VISIBLE
            binding!!.cardView.visibility = View.VISIBLE
            binding!!.contentContainer.visibility = View.GONE
            if (cartContent != null && !cartContent.products.isNullOrEmpty()) {
                // A new adapter is built for each content emission. Its promotions callback opens
                // the dialog with the tapped item's promotions and operation.
                binding!!.recyclerView.adapter =
                    CartItemAdapter(cartContent) { promotions, operation ->
                        showPromotionsDialog(promotions, operation)
                    }
                (binding!!.recyclerView.adapter as CartItemAdapter)
                    .registerAdapterDataObserver(CartItemsObserver(this))
                // block runs only when products are present, so a caller's state set inside it
                // stays unset for an empty product list.
                block.invoke(cartContent)
                binding!!.scrollView.isVisible = true
            }
        }
    }

    fun startRefreshing(isStop: Boolean) {
        // Only a user-started refresh (true) asks for view-cart tracking again here. onStop sets
        // the flag itself after calling this with false.
        if (isStop) cartViewModel.needsViewCartTracking = true
        binding!!.refreshLayout.setRefreshing(true)
        stopRefreshing()
    }

    fun showCartSummary(cartData: CartContentEntity?) {
        var cartSum = 0
        var cartSumOld = 0
        var countProducts = 0

        // Throws when cartData is null; callers pass content only after a non-null check or from
        // the populated branch of showCart. A null product list counts no products.
        cartData?.products?.forEach { cartItem ->
            countProducts += cartItem.quantity?.toInt().orZero()

            val price = cartItem.price?.toIntOrNull().orZero() * cartItem.quantity?.toInt().orZero()
            cartSum += price
            val oldPrice = cartItem.oldPrice?.toIntOrNull().orZero() * cartItem.quantity?.toInt().orZero()
            cartSumOld += oldPrice
        }

        val summaryView = binding!!.emptyState

        // The item count shown comes from countItems(), not from the quantities summed above.
        summaryView.count.text = cartData!!.countItems().toString()
        summaryView.totalCost.text = cartData.calculation?.subTotal.anyPriceToLocalFormat(true)
        // The economy row is revealed only for a non-empty value other than "0"; otherwise its
        // views keep whatever visibility they already had.
        cartData.calculation?.economy
            .takeIf { !it.isNullOrEmpty() && it != "0" }
            ?.also {
                summaryView.captionEconomy.isVisible = true
                summaryView.economy.isVisible = true
                summaryView.economy.text = it.anyPriceToLocalFormat(true)
            }
        // A missing or non-numeric delivery counts as 0. For example, grandTotal "5400" and
        // delivery "400" show 5000 in local price format.
        val delivery: Int = cartData.calculation?.delivery?.toIntOrNull().orZero()
        summaryView.result.text =
            (cartData.calculation?.grandTotal?.toIntOrNull().orZero() - delivery).toString()
                .anyPriceToLocalFormat(true)

        setupPromotions(summaryView, cartData)
    }

    private fun setupPromotions(summaryView: PriceBlock, data: CartContentEntity?) {
        // Cleared first so that a redraw for content without a promo discount does not keep the
        // previous one.
        summaryView.promoTitleTextview.isVisible = false
        summaryView.promoTextview.text = null

        data
            ?.marketingUnits
            ?.promocode
            ?.totalDiscount
            .takeIf { !it.isNullOrEmpty() && it != "0" }
            ?.also {
                summaryView.promoTitleTextview.isVisible = true
                summaryView.promoTextview.text = getString(R.string.promo_discount, it.anyPriceToLocalFormat(true))
            }
    }

    protected open fun proceedToCheckout(cartContent: CartContentEntity) {
        // The static order value is cleared and the content stored as current before navigating to
        // checkout.
        OrderEntity.EMPTY = null
        CartContentEntity.setCurrent(cartContent)
        findNavController().navigate(R.id.action_cartFragment_to_checkoutMainFragment)
    }

    @Suppress("ComplexMethod", "CyclomaticComplexMethod", "UNUSED_VARIABLE")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on every view creation so that a return from checkout deactivates the promo again
        // when the screen is later left.
        shouldDeactivatePromo = true

        setupScreen(this)

        binding!!.composeView.setContent {
            ToolbarThemeLambda(this)()
        }

        val cartBinding = binding!!

        cartBinding.progressBar.visibility = View.VISIBLE

        cartBinding.contentContainer.layoutParams.height = contentHeight

        cartBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        }

        // These locals are captured by the observers and the order button below, and they live as
        // long as this view.
        var cartData: CartContentEntity? = null

        var cart: Cart? = null

        getCartData().observe(viewLifecycleOwner) { resource ->
            cartBinding.refreshLayout.setRefreshing(false)
            cartBinding.progressBar.visibility = View.GONE
            // Any non-SUCCESS resource clears cart, so the promotions request below then counts 0
            // items.
            cart = resource?.takeIf { it.status == Status.SUCCESS }?.data
            // The content shown is requested for the observed cart (by its id while the session
            // has no token of its own) and drawn when it arrives, below.
            cart?.let { observed ->
                lifecycleScope.launch {
                    cartViewModel.getCartContent(
                        CheckoutInfoEntity(
                            cartId = getAccessTokenOrNull(observed.id.orEmpty()),
                            products = observed.cartProducts,
                            promotions = observed.promotions,
                        )
                    )
                }
            }
        }

        cartViewModel.cartContentValue.observe(viewLifecycleOwner) { result ->
            // The observed cart resource only supplies the product count for the promotions
            // request.
            val content = (result as? ApiResult.Success)?.data
            // Cleared first so that the order button does nothing unless showCart's block sets it
            // again for content with products.
            cartData = null
            showCart(content) {
                cartData = this
                showCartSummary(this)
            }
            loadCartPromotions(cart, content)
        }

        val refreshLayout = cartBinding.refreshLayout
        val colorResId = R.color.colorAccent
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), colorResId), Color.BLACK)
        // A pull refresh shows the spinner, asks for view-cart tracking and calls stopRefreshing.
        refreshLayout.setOnRefreshListener {
            startRefreshing(true)
        }

        cartBinding.emptyState.buttonOrder.setDebouncedOnClickListener {
            // Cleared even when cartData is null and no navigation happens.
            shouldDeactivatePromo = false
            cartData?.let { content -> proceedToCheckout(content) }
        }

        // Parts at even indexes are the texts; odd indexes are the single spaces that the span
        // offsets count.
        val rules = listOf(
            getString(R.string.cart_rules1), " ", getString(R.string.cart_rules2), " ",
            getString(R.string.cart_rules3), " ", getString(R.string.cart_rules4)
        )
        val str = rules.joinToString("")

        // Span offsets are counted from the lengths of the joined parts
        val spannable = SpannableString(str).apply {
            // First link from rules[0].length to rules[0].length + 1 + rules[2].length, covering
            // the space and the second text. With lengths 10 and 8 this is 10 to 19.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openLink(this@CartFragment, getString(R.string.conf_policy_url))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.apply {
                            super.updateDrawState(this)
                            isUnderlineText = false
                            color = ContextCompat.getColor(requireContext(), R.color.blue)
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }
                },
                rules[0].length,
                rules[0].length + 1 + rules[2].length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Second link starts after three spaces and the first three texts, so it covers
            // exactly the fourth text to the end. With lengths 10, 8, 5 and 12 this is 27 to 38.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openLink(this@CartFragment, getString(R.string.sale_rules_url))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.apply {
                            super.updateDrawState(this)
                            isUnderlineText = false
                            color = ContextCompat.getColor(requireContext(), R.color.blue)
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }
                },
                rules[0].length + 3 + rules[2].length + rules[4].length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        cartBinding.emptyState.rulesText.apply {
            text = spannable
            // Without LinkMovementMethod the ClickableSpans would not receive taps; the
            // transparent highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        val appPrefs = AppPreferences(requireContext())

        // The order button starts enabled when the stored agreement flag is set or when this is
        // the broker variant, which never needs the checkbox. Otherwise it keeps whatever state
        // the layout gives it until the box is toggled.
        // The broker variant (broker's CartBrokerFragment) is known by its class name.
        val checkBoxIsChecked = appPrefs.preferences.getBoolean("CART_RULES_AGREE", false) ||
                javaClass.name == "kz.lanvotia.mobile.broker.screens.cart.CartBrokerFragment"

        with(cartBinding.emptyState.checkBox) {
            if (checkBoxIsChecked) {
                // Set before the listener is attached, so this initial check does not write the
                // preference again.
                isChecked = true
                cartBinding.emptyState.buttonOrder.state = PdsButton.State.Enabled
            }
            setOnCheckedChangeListener { _, isChecked ->
                appPrefs.setBooleanSharedPreference("CART_RULES_AGREE", isChecked)
                cartBinding.emptyState.buttonOrder.state =
                    if (isChecked) PdsButton.State.Enabled
                    else PdsButton.State.Disabled
            }
        }

        cartBinding.actionButton.setOnClickListener {
            findNavController().navigateUp()
        }

        mainViewModel.cartConflictMessage.observe(viewLifecycleOwner) { error ->
            showError(this@CartFragment, error)
        }
    }

    fun showPromotionsDialog(
        promotions: List<Promotion>,
        operation: BasketRepository.Companion.Operation?,
    ) {
        // The dialog is shown from a coroutine on the fragment's lifecycle scope, with no tag.
        lifecycleScope.launch {
            PromotionsDialog(promotions, operation).show(childFragmentManager, null)
        }
    }

    // Keyed by the whole category list; since List equality compares contents, two lists with the
    // same items in the same order share one entry.
    internal val packetsByCategories = hashMapOf<List<String>, List<Packet>>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled. A result that is not RESULT_OK or has no data is
        // ignored.
        when (requestCode) {
            1 -> {
                if (resultCode != RESULT_OK || data == null) return
                // An error message is shown, but the result is still routed below.
                data.getStringExtra("error")?.also { errorMessage ->
                    showError(this, errorMessage)
                }

                val orderId = data.getStringExtra("orderId")

                // goToMainScreen takes precedence over any orderId. Without it and without an
                // orderId, nothing navigates.
                if (data.getBooleanExtra("goToMainScreen", false))
                    findNavController()
                        .navigate(R.id.mainFragment)
                else {
                    // needToShowOrderResult picks the success page over the order detail screen;
                    // both receive the id under "orderId".
                    orderId?.also { order ->
                        if (data.getBooleanExtra("needToShowOrderResult", false))
                            findNavController().navigate(
                                R.id.successPageFragment,
                                bundleOf("orderId" to order)
                            )
                        else findNavController()
                            .navigate(
                                R.id.orderDetailFragment,
                                Bundle().also { it.putString("orderId", orderId) }
                            )
                    }
                }
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        // Calls startRefreshing(false), which shows the spinner and runs the stopRefreshing hook.
        startRefreshing(false)
        cartViewModel.needsViewCartTracking = true

        // The promo's operationId is read from the last Success content value; with no such value
        // or no promo code, nothing is deactivated.
        if (shouldDeactivatePromo) {
            (cartViewModel.cartContentValue.value as? ApiResult.Success)?.data
                ?.marketingUnits?.promocode?.operationId
                ?.let { cartViewModel.deactivatePromo(it) }
        }
    }
}
