/*
 * Shows a modal bottom sheet listing the view model's active orders, with a title header, a footer
 * button that closes the sheet, and a scrollable list of order rows. The orders come from
 * `model.activeOrders` as Compose state, so the list redraws whenever that source emits. The same
 * sheet state and coroutine scope are handed to every row, and the payment and offer callbacks
 * pass through unchanged.
 */
package kz.lanvotia.mobile.activity.main.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/**
 * Both defaults are resolved during composition: `viewModel()` returns the instance already held
 * by the current ViewModel store owner, and `rememberCoroutineScope()` gives a scope that is
 * cancelled when this composable leaves the composition.
 */
@Composable
fun OrdersToCompleteBottomSheetView(
    sheetState: PdsModalBottomSheetState,
    model: MainActivityViewModel = viewModel(),
    scope: CoroutineScope = rememberCoroutineScope(),
    onCardPayment: (invoiceUid: String) -> Unit,
    onBankOffers: () -> Unit,
    onDismissBubble: () -> Unit,
) {
    // Each new value from the flow triggers recomposition of the column below.
    val orders by model.activeOrders.collectAsState()

    // The header and footer lambdas are passed by position after the state, and only `content` is
    // named.
    BottomSheet(
        sheetState,
        { BottomSheetHeader(title = stringResource(R.string.need_to_complete), sheetState = sheetState) },
        {
            PDSButton(
                onClick = {
                    // Hide the sheet first, then dismiss the bubble
                    scope.launch {
                        // `hide()` suspends until the sheet's hide completes; if the scope is
                        // cancelled in between, the next line never runs.
                        sheetState.hide()
                        onDismissBubble()
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.hide_notification),
                size = ButtonSize.L,
                style = ButtonStyle.OUTLINE,
                state = ButtonState.Enabled
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .heightIn(max = 500.dp)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list leaves an empty column. The column is capped at 500 dp and scrolls
                // past that height.
                for (order in orders) {
                    OrderItemToCompleteView(
                        sheetState = sheetState,
                        scope = scope,
                        orderInfo = order,
                        onCardOffersClick = onCardPayment,
                        onBrokerOffersClick = onBankOffers
                    )
                }
            }
        }
    )
}
