/*
 * Sets up the draggable active-orders view, `binding.move`, in `SuperAppLanvotiaFragment`. It
 * attaches a touch listener for drags and taps, renders the view model's active orders with
 * Compose, and shows or hides the view from the view model's bubble state. A tap first hides the
 * onboarding overlay, then picks a destination from the current order list. Order-detail
 * navigation and the sheet's card-payment action both go through `navigateOrderDetails`, which
 * also sends an analytics event. `initActiveOrders` needs `viewLifecycleOwner`, so it can only run
 * once the fragment's view exists.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.cache.ActiveOrdersEntity
import dimens.dp
import draggable.CartItem2
import draggable.CartState
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kz.lanvotia.broker.domain.creditcontroller.BubbleState
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel.NavigationEvent
import kz.lanvotia.mobile.activity.main.activeOrders.BubbleView
import kz.lanvotia.mobile.activity.main.bottomSheets.OrdersToCompleteBottomSheetView
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import timber.log.Timber

/**
 * Both scrolling and tapping the bubble call this, so any interaction with it dismisses the
 * onboarding overlay.
 */
fun SuperAppLanvotiaFragment.hideOnboardingIfVisible() {
    if (binding.onBoarding.isVisible) {
        binding.onBoarding.isGone = true
    }
}

/** The bubble's targets (an order's details, the broker) are the shop's: its own navigation. */
private fun SuperAppLanvotiaFragment.findNavController() = getNavController()

@SuppressLint("ClickableViewAccessibility")
fun SuperAppLanvotiaFragment.initActiveOrders() {
    with(binding.move) {
        // Shared with the touch listener, which updates them while the bubble is dragged
        val viewLastY = Ref.FloatRef()
        val touchLastY = Ref.FloatRef()
        // Both margins are converted with the `dp` extension and passed to `CartItem2` below,
        // bottom margin before top.
        val minTopMargin: Float = 60.dp
        val minBottomMargin: Float = 8.dp

        val onScroll = {
            hideOnboardingIfVisible()
        }

        val onClick: (View) -> Unit = {
            hideOnboardingIfVisible()

            val activeOrders = mainActivityViewModel.activeOrders.value
            val navigationEvent = when {
                // The list is read at tap time, so the choice matches the orders present then:
                // with two orders the sheet opens, with one card order its details open, and with
                // one other order or none the broker offers open.
                activeOrders.size > 1 -> {
                    NavigationEvent.ShowBottomSheet
                }
                else -> {
                    // For an empty list `firstOrNull` gives null, which matches no type and falls
                    // to the broker branch.
                    when (val order = activeOrders.firstOrNull()) {
                        is ActiveOrdersEntity.ActiveCardOrdersEntity -> {
                            NavigationEvent.NavigateToOrderDetails(order.id)
                        }
                        else -> {
                            NavigationEvent.NavigateToBrokerOffers
                        }
                    }
                }
            }
            when (navigationEvent) {
                is NavigationEvent.NavigateToOrderDetails -> {
                    // When the card order has a null id, nothing is navigated or tracked.
                    navigationEvent.orderId?.let {
                        navigateOrderDetails(it)
                    }
                }
                is NavigationEvent.ShowBottomSheet -> {
                    // A new state is built on each tap. It starts hidden and skips the
                    // half-expanded position.
                    val bottomSheetState = PdsModalBottomSheetState(
                        initialValue = PdsModalBottomSheetValue.Hidden,
                        skipHalfExpanded = true
                    )
                    showBottomSheet(bottomSheetState) {
                        OrdersToCompleteBottomSheetView(
                            sheetState = bottomSheetState,
                            model = mainActivityViewModel,
                            onCardPayment = { navigateOrderDetails(it) },
                            onBankOffers = {
                                findNavController().navigate(
                                    R.id.navigation_broker,
                                    bundleOf("NAV_TO_OFFERS" to true),
                                )
                            }
                        ) {
                            // This trailing callback of the sheet view calls the view model's
                            // `dismissBubbleController`.
                            mainActivityViewModel.dismissBubbleController()
                        }
                    }
                }
                is NavigationEvent.NavigateToBrokerOffers -> {
                    // Passes the same `NAV_TO_OFFERS` flag as the sheet's bank-offers action, so
                    // both reach the broker's offers the same way.
                    findNavController().navigate(
                        R.id.navigation_broker,
                        bundleOf("NAV_TO_OFFERS" to true)
                    )
                }
            }
        }

        // The gesture detector receives both callbacks, and the shared refs and margins go to
        // `CartItem2` with this view.
        val dragListener = CartItem2(
            GestureDetector(
                context,
                CartState(
                    this, onScroll, onClick
                )
            ),
            touchLastY,
            this,
            viewLastY,
            minBottomMargin,
            minTopMargin,
        )

        setOnTouchListener(dragListener)
        setContent {
            // `collectAsState` recomposes the bubble whenever the active orders flow emits.
            val orders by mainActivityViewModel.activeOrders.collectAsState()
            BubbleView(orders) { id ->
                mainActivityViewModel.onOrderSelected(id)
            }
        }

        val bubbleState = mainActivityViewModel.bubbleState
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed. Any
        // state other than `ACTIVE` hides the bubble.
        viewLifecycleOwner.lifecycleScope.launch {
            bubbleState.collect { state: BubbleState ->
                this@with.isVisible = state == BubbleState.ACTIVE
            }
        }
    }
}

/**
 * A null id skips navigation, but the analytics event below is still sent.
 */
fun SuperAppLanvotiaFragment.navigateOrderDetails(id: String?) {
    id?.let {
        findNavController().navigate(
            R.id.orderDetailFragment,
            bundleOf("orderId" to it),
        )
    }

    Timber.d("sent analytics active orders bubble clicked event")
    mainActivityViewModel.activeOrdersAnalytics.trackGoToIncompleteOrderClicked()
}
