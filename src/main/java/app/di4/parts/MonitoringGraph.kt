package app.di4.parts

import analytics.AppAnalytics
import analytics.OrderAnalyticsManager
import analytics.event.EventNameHandler
import analytics4.AnalyticsApi
import analytics4.AnalyticsClient
import analytics4.JsonObjectConverterFactory
import app.analytics.cart.RemoveFromCartTracker
import app.analytics.purchase.PurchaseTracker
import app.analytics.purchase.PurchaseTrackerImpl
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import com.squareup.moshi.Moshi
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.analytics.OrderAnalyticsManagerImpl
import kz.lanvotia.mobile.analytics.PurchaseAnalytics
import kz.lanvotia.mobile.analytics.provider.lanvotia.LanvotiaProvider
import network.MoshiJsonSerializer
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import result.HostUtils
import retrofit2.Retrofit
import usecase.ProductIsAirbaFreshUseCase

/**
 * Monitoring's share of the graph: the app's analytics (AppAnalytics) with its providers - the
 * in-house analytics endpoint (LanvotiaProvider, events posted to analytics/api/v1/events/<action>
 * on the API host with the user's tdid) - the cart's remove_from_cart report, and the purchase
 * reports (PurchaseAnalytics, once per order; PurchaseTracker, the payment-info events).
 */
object MonitoringGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        RemoveFromCartTracker::class.java -> RemoveFromCartTracker(graph.get<AppAnalytics>(), ProductIsAirbaFreshUseCase())
        PurchaseAnalytics::class.java -> PurchaseAnalytics(graph.get(), graph.get(), ProductIsAirbaFreshUseCase())
        PurchaseTracker::class.java -> PurchaseTrackerImpl(graph.get(), ProductIsAirbaFreshUseCase())
        OrderAnalyticsManager::class.java -> OrderAnalyticsManagerImpl(graph.context)
        AppAnalytics::class.java -> AppAnalytics(listOf(graph.get<LanvotiaProvider>()))
        LanvotiaProvider::class.java -> LanvotiaProvider(
            AnalyticsClient(graph.get<AnalyticsApi>(), graph.get<SessionManager>()::getLastName, graph.get<EventNameHandler>()),
        )
        EventNameHandler::class.java -> EventNameHandler.LOGCAT
        AnalyticsApi::class.java -> {
            val session = graph.get<SessionManager>()
            Retrofit.Builder()
                .baseUrl(HostUtils.apiHost(session.getEnvironment()) + "analytics/api/v1/events/")
                .client(graph.get<OkHttpClient>())
                .addConverterFactory(JsonObjectConverterFactory())
                .addCallAdapterFactory(ResultCallAdapterFactory(MoshiJsonSerializer(graph.get<Moshi>())))
                .addConverterFactory(MoshiJsonSerializer(graph.get<Moshi>()).createConverterFactory())
                .build().create(AnalyticsApi::class.java)
        }
        else -> null
    }
}
