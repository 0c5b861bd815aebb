package app.di4.parts

import app.broker.repository.BrokerLocalDataSource
import app.broker.repository.OrderToFinishRepository
import broker.service.BrokerRepository
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import kz.lanvotia.broker.data.creditcontroller.ActiveCardOrdersDataStoreImpl
import kz.lanvotia.broker.data.creditcontroller.CreditDataStoreImpl
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.mobile.broker.repository.BrokerRepositoryImpl
import network.MoshiJsonSerializer
import app.core.AppPreferences
import com.squareup.moshi.Moshi
import kz.lanvotia.mobile.broker.api.DeferredCallAdapterFactory
import network.OmsApi
import okhttp3.OkHttpClient
import result.HostUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The broker's share of the graph: the active-orders bubble (BubbleController) over the stored card
 * orders (DataStore "card") and the broker's stored state (DataStore "credit"); the broker's
 * repository on the order service (OmsApi, whose calls answer Deferred) and the agreements service.
 */
object BrokerGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        OrderToFinishRepository::class.java -> ActiveCardOrdersDataStoreImpl(graph.context, MoshiJsonSerializer(graph.get()))
        BrokerLocalDataSource::class.java -> CreditDataStoreImpl(graph.context, MoshiJsonSerializer(graph.get()))
        BubbleController::class.java -> BubbleController(graph.get(), graph.get())
        BrokerRepository::class.java -> BrokerRepositoryImpl(graph.get(), graph.get(), graph.get(), graph.get())
        OmsApi::class.java -> Retrofit.Builder()
            .baseUrl(HostUtils.apiHost(graph.get<AppPreferences>().getEnvironment()))
            .client(graph.get<OkHttpClient>())
            .addConverterFactory(MoshiConverterFactory.create(graph.get<Moshi>()))
            .addCallAdapterFactory(DeferredCallAdapterFactory())
            .build().create(OmsApi::class.java)
        else -> null
    }
}
