package kz.lanvotia.mobile.root

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import promo.Promo

/*
 * What RootActivity asks of the app's view model under names the view model does not declare.
 */

/**
 * The start's first load from the store: the websocket connects, and from then on the promo code
 * given on registration and the connection's status are listened for.
 */
fun MainActivityViewModel.loadInitialData() = connectWebSocket()

/**
 * Sign-up promotions to offer in a sheet. The store's registration event gives only a promo
 * code, without the terms the sheet shows (discount, smallest order, end date), so none is offered.
 */
val MainActivityViewModel.signUpPromo: Flow<Promo>
    get() = emptyFlow()
