package kz.lanvotia.mobile.screens.profile.orderHistory.model

import androidx.compose.runtime.State
import app.ui.components.BarcodeUi
import result.Result2

/** The row of the order history list with the pickup codes of the orders waiting to be picked up. */
data class OrderBarcodeStateItem(val barcode: State<Result2<List<BarcodeUi>>>) : OrderListItem
