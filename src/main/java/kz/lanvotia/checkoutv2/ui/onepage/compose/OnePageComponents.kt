/*
 * Builds the one-page checkout's trade-in checkbox, customer section and merchant-specific
 * delivery section as composables. The trade-in and customer blocks read state from
 * OnePageCheckoutViewModel, which viewModel() supplies by default, so both get the same instance
 * within one owner. The delivery block takes its scroll state, callbacks and cart content only
 * from its caller. User actions go back either to a view model delegate or to the bottom-sheet
 * callback and listener passed in.
 */
package kz.lanvotia.checkoutv2.ui.onepage.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import kz.lanvotia.checkoutv2.ui.onepage.CheckoutScrollParts
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.airba_fresh.AirbaFreshDeliveryBlock
import kz.lanvotia.checkoutv2.ui.onepage.common.EmptyBlock
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerAuthorizedBlockVM
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerState
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerUnauthorizedBlockVM
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerNeedMoreDataBlockVM
import kz.lanvotia.checkoutv2.ui.onepage.delivery.DeliveryBlockContainer
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.PDSCheckBoxState
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.PDSCheckBoxText
import kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox.Size

import bottomsheet.BottomSheetCallback
import bottomsheet.BottomSheetStateListener

import modifiers.checkoutBlock

import result.Result2 as Result

@Composable
internal fun BuildTradeInBlock(model: OnePageCheckoutViewModel = viewModel()) {
    val modifier = Modifier

    // When trade-in is disabled nothing is emitted, and that includes the trailing 8dp spacer.
    if (model.tradeInDelegate.tradeInEnabled) {
        // The value is seeded once from the delegate's checked value, and a null counts as
        // unchecked. Because remember has no keys, later changes to checked are not read here; the
        // onCheckedChange handler below keeps the local state in step.
        val isTradeInEnabled = remember { mutableStateOf(model.tradeInDelegate.checked.value ?: false) }

        Row(
            modifier = modifier
                .checkoutBlock()
                .background(PDSTheme.colors.background.primary)
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // On a tap the delegate is told first, and then the local state flips. That recomposes
            // the box with the new selection. For example, tapping an unchecked box passes true to
            // isPreOrderTradeInChecked and then shows it checked.
            PDSCheckBoxText(
                size = Size.L,
                state = PDSCheckBoxState(selected = isTradeInEnabled.value),
                content = {
                    Text(text = stringResource(id = R.string.checkout_trade_in))
                },
                onCheckedChange = {
                    model.tradeInDelegate.isPreOrderTradeInChecked(it)
                    isTradeInEnabled.value = it
                },
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
internal fun CustomerMainBlock(
    phoneState: MutableState<String>,
    model: OnePageCheckoutViewModel = viewModel()
) {
    // collectAsState recomposes this block each time the user delegate's flow emits a new Result.
    val customer by model.userDelegate.uiState.collectAsState()
    val modifier = Modifier

    Column(
        modifier = modifier.checkoutBlock()
    ) {
        Spacer(modifier = Modifier.height(1.dp))

        // Idle shows an empty placeholder titled with the customer step. Error and Loading emit
        // nothing inside the column, which leaves only the 1dp spacer.
        when (val customerState = customer) {
            is Result.Idle -> {
                EmptyBlock(
                    title = stringResource(id = R.string.checkout_step_customer)
                )
            }
            is Result.Error -> {}
            is Result.Loading -> {}
            is Result.Success -> {
                // On success, the CustomerState variant picks the block. NeedMoreData is the only
                // variant that also receives the view model.
                when (val customerData = customerState.value) {
                    is CustomerState.Authorized -> {
                        CustomerAuthorizedBlockVM(customerData)
                    }
                    is CustomerState.NeedMoreData -> {
                        CustomerNeedMoreDataBlockVM(
                            profileData = customerData,
                            viewModel = model
                        )
                    }
                    CustomerState.Empty -> {
                        // phoneState is owned by the caller, so the phone value entered in the
                        // unauthorized block outlives this block's recompositions.
                        CustomerUnauthorizedBlockVM(phoneState)
                    }
                }
            }
        }
    }
}

/**
 * This block takes everything from parameters rather than from the view model. scrollState and
 * setBlockPosition are forwarded to whichever delivery block is shown, and that block reports
 * positions as a CheckoutScrollParts key plus a y offset in pixels.
 */
@Composable
internal fun DeliveryBlock(
    scrollState: ScrollState,
    merchantProduct: MerchantType,
    onePageCheckoutEventHandler: BottomSheetCallback,
    onePageCheckoutNavigation: BottomSheetStateListener,
    setBlockPosition: (part: CheckoutScrollParts, yInPx: Int) -> Unit,
    cartContent: State<Result<CartContentEntity>>,
    onEdit: (() -> Unit)? = null
) {
    // Only LANVOTIA and AIRBA_FRESH have a delivery block; any other merchant type renders
    // nothing here.
    when (merchantProduct) {
        MerchantType.LANVOTIA -> {
            // Only this branch receives cartContent and onEdit. onEdit is passed on as
            // onViewSlots, so if the caller leaves it null, the container gets null.
            DeliveryBlockContainer(
                onePageCheckoutNavigation = onePageCheckoutNavigation,
                onePageCheckoutEventHandler = onePageCheckoutEventHandler,
                scrollState = scrollState,
                setBlockPosition = setBlockPosition,
                cartContent = cartContent,
                onViewSlots = onEdit
            )
        }

        MerchantType.AIRBA_FRESH -> {
            // Each action here is wrapped in a lambda that calls exactly one method of the handler
            // or listener passed in, so the delivery block itself never touches the bottom sheet
            // directly.
            AirbaFreshDeliveryBlock(
                pickDeliveryDate = {
                    onePageCheckoutEventHandler.onSheetHidden()
                },
                openReceivers = {
                    onePageCheckoutNavigation.onSheetDetached()
                },
                scrollState = scrollState,
                changeDelivery = {
                    onePageCheckoutNavigation.onSheetExpanded()
                },
                setBlockPosition = setBlockPosition,
                navToCourierMap = {
                    onePageCheckoutNavigation.onSheetAttached()
                }
            )
        }

        else -> {}
    }
}
