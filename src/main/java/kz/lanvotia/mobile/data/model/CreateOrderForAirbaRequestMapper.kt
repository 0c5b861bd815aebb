package kz.lanvotia.mobile.data.model

import app.orders.data.OrderCreationEntity

/** The Airba payment order's request for the order that was created. */
fun OrderCreationEntity.toCreateOrderForAirbaRequest() = CreateOrderForAirbaRequest(orderId)
