/*
 * Fills one order-history row from an OrderHistoryItem each time the adapter binds it. The bind
 * callback handles three sections independently: a status area (countdown warning plus pay button,
 * or a coloured status text), previews of the first two products, and a promotion card chosen by
 * the draw status. Clicks go out through the three constructor callbacks. Because rows are
 * recycled, each branch sets the visibility of every view it controls, so nothing from a
 * previously bound item stays visible. orderHistoryDelegate builds a separate, simpler delegate
 * for OrderUI rows.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ItemUserOrderBinding
import callbacks.ViewTypeMatcher
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import images.load
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ItemOrderHistoryBinding
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.setActiveOrdersHistoryView
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.setButtonToPay
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import mp.AdapterDelegate
import orderhistory.OrderCardAction
import orderhistory.OrderHistoryItem

/**
 * onWarningClick is fired from the warning view, onOrderAction is handed to the pay button, and
 * onPaymentAction receives the id, isElneDor and status value from the detail button and from the
 * available promotion card.
 */
class OrderHistoryDelegate(
    private val onWarningClick: () -> Unit,
    private val onOrderAction: (OrderCardAction) -> Unit,
    private val onPaymentAction: ViewTypeMatcher<Long, Boolean, String, Unit>
) : (AdapterDelegateViewBindingViewHolder<OrderHistoryItem, ItemUserOrderBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<OrderHistoryItem, ItemUserOrderBinding>) {
        // Payloads are ignored, so every bind, partial or not, rewrites the whole row.
        holder.bind { payloads ->
            val binding = holder.binding
            val item = holder.item

            binding.tvOrderNumber.text = item.orderStatus
            binding.tvOrderData.text = item.orderDetails

            // A null expiredAt becomes 0, which makes the difference negative and sends the row to
            // the plain status branch. For example, expiredAt = now + 60000 gives 60000 > 0, so
            // the deadline counts as valid.
            val deadline = item.expiredAt ?: 0L
            val isDeadlineStillValid = deadline - System.currentTimeMillis() > 0L
            val deadline2 = item.expiredAt ?: 0L
            val payOrder = binding.cvPayOrder
            val warning = binding.cvWarningForUnfinishedOrders
            val orderStatus = binding.tvOrderStatus
            // The comparison uses the status value rather than the status object, and it is
            // evaluated only when the row is bound.
            if (isDeadlineStillValid && item.deliveryStatus.value == DynamicStatus.ORDER_CREATED.value) {
                warning.visibility = View.VISIBLE
                warning.setActiveOrdersHistoryView(deadline2) { onWarningClick() }

                // The pay view is made visible first; the else branch just below hides it again
                // when there is no card action.
                payOrder.visibility = View.VISIBLE
                // With no card action the pay button is hidden and the rest of the row still binds.
                val orderCardAction = item.actions
                if (orderCardAction != null) {
                    payOrder.setButtonToPay(orderCardAction, onOrderAction)
                } else {
                    payOrder.visibility = View.GONE
                }

                // The status text and the warning/pay pair are mutually exclusive, so exactly one
                // of the two modes is shown.
                orderStatus.visibility = View.GONE
            } else {
                warning.visibility = View.GONE
                payOrder.visibility = View.GONE

                orderStatus.visibility = View.VISIBLE
                // Title and description are joined by a single space, so a title "Delivered" and a
                // description "today" become "Delivered today".
                orderStatus.text = buildString {
                    append(item.deliveryStatus.title)
                    append(" ")
                    append(item.deliveryStatus.description)
                }
                // colorId is a colour resource, resolved through the status view's own context.
                orderStatus.setTextColor(ContextCompat.getColor(orderStatus.context, item.deliveryStatus.colorId))
            }

            // Only the first two products get a preview. A list of three shows the first and
            // second and leaves the third out; an empty list hides both slots.
            val hasProducts = item.productList.isNotEmpty()
            if (hasProducts) {
                binding.firstProduct.visibility = View.VISIBLE
                val first = item.productList[0]
                binding.ivProductIcon.load(first.image)
                binding.tvProductTitle.text = first.title
                binding.tvProductCount.text = first.quantity

                if (item.productList.size > 1) {
                    binding.secondProduct.visibility = View.VISIBLE
                    val second = item.productList[1]
                    binding.ivSecondProductIcon.load(second.image)
                    binding.tvSecondProductTitle.text = second.title
                    binding.tvSecondProductCount.text = second.quantity
                } else {
                    binding.secondProduct.visibility = View.GONE
                }
            } else {
                binding.firstProduct.visibility = View.GONE
                binding.secondProduct.visibility = View.GONE
            }

            val detailButton = binding.goToOrderDetail
            // The listener is replaced on every bind. It reads holder.item at click time, whereas
            // the promotion listener uses the item captured when the row was bound.
            detailButton.setDebouncedOnClickListener {
                onPaymentAction(holder.item.id, holder.item.isElneDor, holder.item.deliveryStatus.value)
            }

            val promotion = item.draw

            if (promotion != null) {
                binding.cvOrderPromotion.visibility = View.VISIBLE
                // draw is already known to be non-null here, but status can still be null, and a
                // null status falls into the else branch.
                val promotionType = item.draw?.status

                val promotionAvailable = binding.includePromotionAvailable
                val promotionInvalid = binding.includePromotionInvalid
                val promotionRegistered = binding.includePromotionRegistered

                // Only the "available" case sets a new listener, so registered and other statuses
                // leave the card with no click handler.
                binding.cvOrderPromotion.setOnClickListener(null)
                // An unknown type shows the invalid include.
                when (promotionType) {
                    "registered" -> {
                        // Each branch sets all three includes, so exactly one of them is visible;
                        // the string match is exact and case-sensitive.
                        promotionAvailable.root.visibility = View.GONE
                        promotionInvalid.root.visibility = View.GONE
                        promotionRegistered.root.visibility = View.VISIBLE
                    }
                    "available" -> {
                        val context = binding.root.context
                        val text = context.getString(R.string.promotion_available)
                        promotionRegistered.root.visibility = View.GONE
                        promotionInvalid.root.visibility = View.GONE
                        promotionAvailable.root.visibility = View.VISIBLE
                        // This code point lies above U+FFFF, so Character.toChars returns two
                        // chars (a surrogate pair), which the String constructor joins.
                        val emojiCodePoint = 0x1F929
                        val emojiString = String(Character.toChars(emojiCodePoint))
                        promotionAvailable.subTitle.text = emojiString
                        // An exclamation mark is appended to the localized string.
                        promotionAvailable.title.text = "$text!"
                        // This listener is cleared before each bind, and it reports the item
                        // captured at bind time.
                        binding.cvOrderPromotion.setOnClickListener {
                            onPaymentAction(item.id, item.isElneDor, item.deliveryStatus.value)
                        }
                    }
                    else -> {
                        promotionAvailable.root.visibility = View.GONE
                        promotionRegistered.root.visibility = View.GONE
                        promotionInvalid.root.visibility = View.VISIBLE
                    }
                }
            } else {
                // The includes keep whatever visibility they had before, but they are hidden
                // together with the card.
                binding.cvOrderPromotion.visibility = View.GONE
            }
        }
    }
}

/**
 * Builds a delegate for OrderUI rows backed by ItemOrderHistoryBinding. It matches any OrderUI
 * item and takes its LayoutInflater from the parent's context.
 */
fun orderHistoryDelegate(
    isTimerOver: () -> Boolean,
    onPayListener: (OrderUI) -> Unit,
    onClickListener: (OrderUI) -> Unit
) =
    AdapterDelegate<OrderUI, OrderUI, ItemOrderHistoryBinding>(
        { layoutInflater, parent -> ItemOrderHistoryBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is OrderUI },
        {
            bind {
                binding.root.setOnClickListener { onClickListener(item) }
                // isTimerOver is queried only at bind time, so the button's enabled state changes
                // only when the row is bound again.
                binding.payButton.isEnabled = !isTimerOver()
                binding.payButton.setOnClickListener { onPayListener(item) }
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
