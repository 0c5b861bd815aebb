/*
 * Renders the checkout's payment section as a Compose block. It gathers payment, pre-payment,
 * order, delivery and shipping state from the one-page checkout view model and its delivery
 * delegate, then hands that state and the selection callbacks to BuildPaymentMethods. The block
 * reports its vertical position through setBlockPosition, keyed as PAYMENT_METHODS. A gift-cart
 * bonuses disclaimer follows only when delivery is allowed.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.State
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import designsystem.AppTheme
import extensions.blockStyle
import kotlin.math.roundToInt
import kz.lanvotia.checkoutv2.ui.onepage.CheckoutScrollParts
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delivery.GiftCartBonusesDisclaimer
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.R

@Composable
fun PaymentBlock(
    viewModel: OnePageCheckoutViewModel,
    observeAsState: State<String>,
    scrollState: ScrollState,
    setIIN: (String) -> Unit,
    setBlockPosition: (CheckoutScrollParts, Int)
    -> Unit

) {

    val paymentLoanData = viewModel.paymentMethods.observeAsState()
    val prePayment = viewModel.prePayment.observeAsState("")
    val hasDangerousProducts = viewModel.paymentMethodState.collectAsState()

    val deliveryViewModel = viewModel.deliveryDelegate

    val selectedDelivery by deliveryViewModel.deliveryWarning.collectAsState()

    val preOrderData = viewModel.preOrder.collectAsState()
    val paymentDetails = viewModel.paymentDetails.observeAsState()
    val isPaymentLoading by viewModel.isPaymentLoading.collectAsState()
    val isDeliveryAllowed = deliveryViewModel.isDeliveryAllowed()

    val shippingData by deliveryViewModel.selectedAddressLiveData.observeAsState()
    val shippingType by deliveryViewModel.cartEventsFlow.collectAsState()

    // Reports the block's offset within the scrolled content
    val onPositioned = remember(setBlockPosition, scrollState) {
        { coordinates: LayoutCoordinates ->
            setBlockPosition(
                CheckoutScrollParts.PAYMENT_METHODS,
                coordinates.positionInRoot().y.roundToInt() + scrollState.value
            )
        }
    }

    // onGloballyPositioned fires whenever the block's placement changes, so the reported offset
    // stays current. positionInRoot shifts as the content scrolls, so the scroll value is added
    // back: an on-screen y of 300.4 with scroll 500 gives 300 + 500 = 800.
    Box(
        modifier = Modifier
            .onGloballyPositioned(onPositioned)
            .blockStyle()
            .background(AppTheme.colors.background.primary, RectangleShape)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        Column {
            Text(
                text = stringResource(id = R.string.checkout_step_payment),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.heading.title,
            )

            // The effect is keyed on Unit, so it runs once each time this branch enters
            // composition. If the list becomes null or empty, the effect leaves composition, and
            // onPaymentMethodsLoaded fires again once methods return.
            if (!paymentLoanData.value.isNullOrEmpty()) {
                LaunchedEffect(Unit) {
                    viewModel.onPaymentMethodsLoaded()
                }
            }

            // True only when an address is selected and the shipping type is COURIER. A null
            // address or any other type yields false.
            val isCourierAddressComplete =
                shippingData != null && shippingType == ShippingEntity.Type.COURIER

            // Keying on setIIN keeps the same lambda instance across recompositions unless the
            // callback itself changes. The three inline view-model lambdas below are rebuilt on
            // each recomposition.
            val onIinChanged = remember(setIIN) {
                { iin: String -> setIIN(iin) }
            }

            // Arguments are positional, so their order must match BuildPaymentMethods' parameter
            // list exactly.
            BuildPaymentMethods(
                isPaymentLoading,
                paymentLoanData,
                prePayment,
                hasDangerousProducts,
                observeAsState,
                preOrderData,
                selectedDelivery,
                { viewModel.onPaymentMethodSelected(it) },
                { viewModel.onPrePaymentSelected(it) },
                onIinChanged,
                paymentDetails,
                { viewModel.onPaymentOptionSelected(it) },
                viewModel,
                isCourierAddressComplete,
            )

            if (isDeliveryAllowed) {
                GiftCartBonusesDisclaimer()
            }
        }

    }
}
