package app.di4.parts

import app.checkout.agreement.AgreementApi
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import com.squareup.moshi.Moshi
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.repositories.CheckoutRepositoryImpl
import kz.lanvotia.models.JSONObjectAdapter
import network.MoshiJsonSerializer
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import result.HostUtils
import retrofit2.Retrofit
import service.CheckoutService

/**
 * The checkout part's share of the app's graph (GRAPH.md): the checkout service and the checkout
 * repository (checked order, placing it, payment methods, merchant, agreements).
 */
object CheckoutGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        CheckoutService::class.java -> checkoutService(graph)
        AgreementApi::class.java -> CheckoutRepositoryImpl(graph.get(), graph.get(), graph.get())
        else -> null
    }

    /**
     * The checked order travels as a raw JSON object, so this client reads and writes it with
     * JSONObjectAdapter added to the app's Moshi; otherwise it is built as the graph's clients are.
     */
    private fun checkoutService(graph: Graph): CheckoutService {
        val serializer = MoshiJsonSerializer(graph.get<Moshi>().newBuilder().add(JSONObjectAdapter).build())
        return Retrofit.Builder()
            .baseUrl(HostUtils.apiHost(graph.get<SessionManager>().getEnvironment()))
            .addCallAdapterFactory(ResultCallAdapterFactory(serializer))
            .addConverterFactory(serializer.createConverterFactory())
            .client(graph.get<OkHttpClient>())
            .build()
            .create(CheckoutService::class.java)
    }
}
