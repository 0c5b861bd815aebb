package kz.lanvotia.mobile.broker.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.city.CityDataStoreHolder
import purchase.OfflinePurchaseAnalytics
import network.OmsApi
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.broker.model.RetailBasket

/**
 * Holds the order and session services for the offline checkout screens; the remaining constructor
 * arguments are accepted but not stored.
 */
class BrokerActivityViewModel(
    val omsApi: OmsApi,
    savedStateHandle: SavedStateHandle,
    offlinePurchaseAnalytics: OfflinePurchaseAnalytics,
    getCityIdUseCase: CityDataStoreHolder,
    val sessionManager: SessionManager,
): ViewModel() {
    /** The retail basket of the flow, which the cart screen hands on once its content is ready. */
    private var retailBasket: RetailBasket? = null

    fun setRetailBasket(basket: RetailBasket) {
        retailBasket = basket
    }
}
