package kz.lanvotia.mobile.root

import app.di4.Graph
import app.di4.get
import domain.MarketingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import promo.Promo
import promotion.PromotionModel
import result.ApiResult

/*
 * What RootActivity asks of the app's view model under names the view model does not declare.
 */

/**
 * The start's first load from the store: the websocket connects, and from then on the promo code
 * given on registration and the connection's status are listened for.
 */
fun MainActivityViewModel.loadInitialData() = connectWebSocket()

/**
 * The sign-up promotion to offer in a sheet: the store's registration event (over the websocket,
 * MarketingRepositoryImpl.subscribeRegistrationMessage) with its code, discount, smallest order and
 * end date; each event is offered once (the repository's last event is cleared once taken).
 */
val MainActivityViewModel.signUpPromo: Flow<Promo>
    get() = (App.instance!!.generatedComponent() as Graph).get<MarketingRepository>().let { repository ->
        repository.subscribeRegistrationMessage().filterIsInstance<ApiResult.Success<PromotionModel>>().map {
            repository.clearRegistrationMessage()
            with(it.data) { Promo(code, Promo.Discount(discount.value ?: 0, discount.isPercentage), minSum ?: 0, endDate) }
        }
    }
