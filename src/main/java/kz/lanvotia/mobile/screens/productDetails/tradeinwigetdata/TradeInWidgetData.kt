package kz.lanvotia.mobile.screens.productDetails.tradeinwigetdata

import kz.lanvotia.domain.models.products.TradeInInfo

/** The trade-in widget's answer, as the page's trade-in pieces import it. */
typealias TradeInWidgetData = kz.lanvotia.domain.models.products.TradeInWidgetData

/** The trade-in info the widget chose (what goes with the product into the cart). */
fun TradeInWidgetData.toTradeInInfo(): TradeInInfo? = value
