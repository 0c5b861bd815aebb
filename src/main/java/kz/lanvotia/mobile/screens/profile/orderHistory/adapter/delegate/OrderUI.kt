package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import app.ui.components.BarcodeUi

/** A row of the order history's delegate list. */
open class OrderUI

/** The row of an order's payment code. */
class PaymentCodeUI(val barcode: BarcodeUi) : OrderUI()
