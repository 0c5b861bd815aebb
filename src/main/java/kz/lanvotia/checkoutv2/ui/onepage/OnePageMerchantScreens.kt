package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import bottomsheet.BottomSheetCallback
import bottomsheet.BottomSheetStateListener
import kz.lanvotia.checkoutv2.ui.onepage.compose.BuildTradeInBlock
import kz.lanvotia.checkoutv2.ui.onepage.compose.CustomerMainBlock
import kz.lanvotia.checkoutv2.ui.onepage.compose.DeliveryBlock
import kz.lanvotia.checkoutv2.ui.onepage.payment.PaymentBlock
import kz.lanvotia.checkoutv2.ui.onepage.payment.setIin
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.checkoutv2.ui.onepage.promotion.PromotionBlock

/**
 * The one-page checkout's blocks under the products summary for the store's own cart
 * (OnePageCheckoutFragment.BuildOnePageCheckout): the customer, trade-in, delivery, the promotions
 * and the payment methods (with a loan's IIN field). The actions open the page's
 * sheets and screens; onPartPositioned takes a block's offset in the page, for scrolling to it.
 */
@Composable
fun LanvotiaOnePageScreen(
    phoneState: MutableState<String>,
    deliveryActions: BottomSheetCallback,
    addressActions: BottomSheetStateListener,
    scrollState: ScrollState,
    onPartPositioned: (CheckoutScrollParts, Int) -> Unit,
    onFastDeliveryInfoClick: () -> Unit,
    viewModel: OnePageCheckoutViewModel = viewModel(),
) {
    val iin = viewModel.deliveryDelegate.iinState.observeAsState("")
    CustomerMainBlock(phoneState, viewModel)
    BuildTradeInBlock(viewModel)
    DeliveryBlock(
        scrollState, MerchantType.LANVOTIA, deliveryActions, addressActions, onPartPositioned,
        viewModel.state.collectAsState(), onFastDeliveryInfoClick,
    )
    PromotionBlock(viewModel)
    PaymentBlock(viewModel, iin, scrollState, { viewModel.setIin(it) }, onPartPositioned)
}

/** The Airba Fresh cart's blocks under the products summary, as LanvotiaOnePageScreen's. */
@Composable
fun AirbaFreshOnePageScreen(
    phoneState: MutableState<String>,
    deliveryActions: BottomSheetCallback,
    addressActions: BottomSheetStateListener,
    scrollState: ScrollState,
    onPartPositioned: (CheckoutScrollParts, Int) -> Unit,
    viewModel: OnePageCheckoutViewModel = viewModel(),
) {
    val iin = viewModel.deliveryDelegate.iinState.observeAsState("")
    CustomerMainBlock(phoneState, viewModel)
    BuildTradeInBlock(viewModel)
    DeliveryBlock(
        scrollState, MerchantType.AIRBA_FRESH, deliveryActions, addressActions, onPartPositioned,
        viewModel.state.collectAsState(),
    )
    PromotionBlock(viewModel)
    PaymentBlock(viewModel, iin, scrollState, { viewModel.setIin(it) }, onPartPositioned)
}
