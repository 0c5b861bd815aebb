/*
 * Shows the result screen after a broker credit checkout, filling it from the cart in
 * CartContentEntity.current, from the order id, broker logo and broker name passed as arguments,
 * and from the prepayment in the offers view model's arguments repository. The view model factory
 * comes from BrokerMainFragment.brokerComponent in onAttach, and it must be set before the view
 * model is first read. Back presses and the home item go to mainFragment. A clear-basket event
 * goes to order details when there is an order id, or to mainFragment otherwise. Without an order
 * id, the products, delivery and payment sections and the order number are hidden, and the history
 * button reads as a close button.
 */
package kz.lanvotia.broker.ui.success

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import core.FragmentInjector
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.core.ErrorHandler
import extensions.toIntOrZero
import formatting.PriceFormatter
import kz.lanvotia.broker.databinding.FragmentBrokerSuccessBinding
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.broker.ui.offers.BrokerOffersViewModel
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import kz.lanvotia.mobile.root.lanvotia.ext.getNavController
import kz.lanvotia.mobile.screens.cart.adapter.CartAdapter
import ui.success.DeliveryTypeToggleListener
import ui.success.FragmentActionClickListener
import ui.success.PaymentTypeToggleListener
import ui.success.ProductsVisibilityToggleListener

class BrokerSuccessFragment : FragmentInjector<FragmentBrokerSuccessBinding>(FragmentBrokerSuccessBinding::inflate) {

    /**
     * Assigned only in onAttach, and only when brokerComponent is non-null; the viewModels
     * delegate reads it lazily on the first access to viewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: BrokerOffersViewModel by viewModels { viewModelFactory }

    private var totalPriceText: String = ""

    /**
     * A missing argument gives an empty string, which the blank checks below treat as having no
     * order.
     */
    private val orderId by lazy {
        arguments?.getString("ORDER_ID") ?: ""
    }

    private val brokerLogo by lazy {
        arguments?.getString("BROKER_LOGO") ?: ""
    }


    private val brokerName by lazy {
        arguments?.getString("BROKER_NAME") ?: ""
    }

    /**
     * Read once when the fragment object is constructed, so this instance does not see a later
     * reassignment of CartContentEntity.current; a null cart leaves the delivery texts empty and
     * picks the loan prefix.
     */
    private val cartContent: CartContentEntity? = CartContentEntity.current

    /**
     * Created enabled and registered in onCreate with the fragment as lifecycle owner, so the
     * dispatcher drops it when the fragment is destroyed; onViewCreated enables it again after
     * onDestroyView has turned it off.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController()?.navigate(R.id.mainFragment)
        }
    }

    internal fun getOffersViewModel(): BrokerOffersViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BrokerMainFragment.brokerComponent?.let {
            viewModelFactory = it.getViewModelFactory.get()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disabled as soon as the view goes, so back presses stop being intercepted even before the
        // fragment itself is destroyed.
        backPressedCallback.isEnabled = false
    }

    /**
     * Returns true for every item, so all menu selections count as consumed, although only home
     * navigates.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController()?.navigate(R.id.mainFragment)
        }
        return true
    }

    /**
     * Resolves the shop's controller (whose checkoutMainFragment holds the order details' action), else
     * the credit flow's host's (the offline checkout's), and returns null when there is none, so every
     * navigate call here is skipped in that case.
     */
    private fun findNavController(): NavController? {
        return generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<SuperAppLanvotiaFragment>().firstOrNull()?.getNavController()
            ?: parentFragment?.parentFragment?.findNavController()
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressedCallback.isEnabled = true

        // Both observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // registered again on each onViewCreated.
        getOffersViewModel().navigationView.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                ErrorHandler.showError(this@BrokerSuccessFragment, it)
            }
        }

        // Only a true payload navigates; with an order id, the details screen receives that id
        // together with openSuccessPage set to false.
        getOffersViewModel().clearBasketView.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                val navController = findNavController()
                if (this@BrokerSuccessFragment.orderId.isNullOrBlank()) {
                    navController?.navigate(R.id.mainFragment)
                } else {
                    navController?.navigate(
                        R.id.action_checkoutMainFragment_to_orderDetailFragment,
                        bundleOf(
                            "orderId" to orderId,
                            "openSuccessPage" to false
                        )
                    )
                }
            }
        }

        if (orderId.isNullOrBlank()) {
            binding.products.visibility = View.GONE
            binding.deliveryTypeContainer.visibility = View.GONE
            binding.paymentTypeContainer.visibility = View.GONE
            binding.history.text = "Закрыть"
            binding.orderNo.visibility = View.GONE
        }

        // Set even when the order number is hidden; with no order id, the format argument is an
        // empty string.
        binding.orderNo.text = getString(R.string.order_formed, orderId)

        binding.count.text = getString(
            R.string.order_count,
            cartContent?.countItems(false).toIntOrZero().toString()
        )

        // Any shipping type other than these two literals, or a missing cart, gives an empty
        // label; deliveryName below uses the same mapping.
        binding.deliveryType.text = when {
            cartContent?.shipping?.type == "COURIER_DELIVERY" -> getString(R.string.delivery_method_courier)
            cartContent?.shipping?.type == "PICKUP" -> getString(R.string.pickup)
            else -> ""
        }

        // A positive prepayment amount is shown as the total, otherwise the discounted cart total
        totalPriceText = cartContent?.payment?.prepayment?.takeIf {
            // The prepayment is used only when its formatted form, without group separators, parses
            // as a whole number above zero; an empty, non-numeric or zero value falls back to the
            // discounted cart total.
            PriceFormatter.formatString(it, true)?.filter { c -> c.isDigit() || c == '-' }?.toIntOrNull()?.let { price ->
                price > 0
            } ?: false
        }?.let {
            PriceFormatter.formatString(it, true)
        } ?: PriceFormatter.format(cartContent?.getDiscountTotal(), true)

        binding.priceTotal.text = totalPriceText

        binding.productsRV.adapter = CartAdapter(cartContent, null)

        // With date D and address A this yields "D, A"; without a date it is just A, and with
        // neither it is empty.
        binding.deliveryAddress.text = StringBuilder().apply {
            cartContent?.deliveryDateText?.let { append(it, ", ") }
            cartContent?.deliveryAddress?.let { append(it) }
        }.toString()

        // When a delivery object is present, the delivery cost is shown: "1500" shows the
        // formatted 1500, while "0", a non-numeric string or a missing calculation show the free
        // label. Otherwise the pickup point's name is shown, or empty text when there is no pickup
        // either.
        binding.deliveryComment.text = cartContent?.shipping?.delivery?.let {
            val price = cartContent.calculation?.delivery?.toIntOrNull() ?: 0
            when {
                price > 0 -> PriceFormatter.format(price, true)
                else -> getString(R.string.free)
            }
        } ?: run {
            cartContent?.shipping?.pickup?.let {
                cartContent.shipping?.pickup?.name
            }
        } ?: ""


        binding.deliveryName.text = when (cartContent?.shipping?.type) {
            "COURIER_DELIVERY" -> getString(R.string.delivery_method_courier)
            "PICKUP" -> getString(R.string.pickup)
            else -> ""
        }

        // Only the INSTALLMENT credit type gets the installment prefix; any other type, or no
        // credit data, uses the loan prefix.
        val operationPrefix = if (cartContent?.payment?.credit?.type == "INSTALLMENT") {
            getString(R.string.installment_prefix)
        } else {
            getString(R.string.loan_prefix)
        }
        val price = PriceFormatter.formatString(cartContent?.payment?.credit?.amount ?: "", true)
        // A missing amount is formatted from an empty string, and a missing duration becomes 0.
        val monthsCount = cartContent?.payment?.credit?.duration ?: 0

        // DiskCacheStrategy.ALL keeps both the downloaded and the decoded logo in Glide's disk
        // cache.
        Glide.with(binding.brokerLogo)
            .load(brokerLogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.brokerLogo)

        binding.broker.text = brokerName
        // A null or zero prepayment adds nothing; any other value adds the prepayment note on a
        // second line, matching the check below that shows prePaymentContainer.
        val plusPrepayment = when {
            getOffersViewModel().argumentsRepository.prePaymentPrice == null -> ""
            getOffersViewModel().argumentsRepository.prePaymentPrice == 0 -> ""
            else -> {
                "\n" + getString(R.string.plus_prepayment)
            }
        }
        // With prefix P, formatted amount F and 12 months, this reads "P F тг. x 12 мес", plus the
        // note line when there is a prepayment.
        binding.brokerPeriod.text =
            operationPrefix + " " + price + " тг. x " + monthsCount + " мес" + plusPrepayment

        binding.history.setOnClickListener(FragmentActionClickListener(this))
        binding.products.setOnClickListener(ProductsVisibilityToggleListener(this))
        binding.deliveryTypeContainer.setOnClickListener(DeliveryTypeToggleListener(this))
        binding.paymentTypeContainer.setOnClickListener(PaymentTypeToggleListener(this))

        val prePaymentPrice = getOffersViewModel().argumentsRepository.prePaymentPrice
        if (prePaymentPrice != null && prePaymentPrice != 0) {
            binding.prePaymentContainer.visibility = View.VISIBLE
            // The string resource is parsed as HTML in legacy mode, and the same spanned text
            // fills both the prepayment block and the fourth step.
            val prePaymentText = HtmlCompat.fromHtml(
                getString(
                    R.string.pre_payment_broker_price_result,
                    PriceFormatter.format(prePaymentPrice, withoutZeroValue = false)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.prePaymentPrice.text = SpannableString.valueOf(prePaymentText)
            binding.prePaymentStep4.visibility = View.VISIBLE
            binding.prePaymentStep4.text = SpannableString.valueOf(prePaymentText)
        }
    }
}
