package app.di4

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.AppPreferences
import com.squareup.moshi.Moshi
import kz.lanvotia.mobile.broker.api.DeferredCallAdapterFactory
import okhttp3.OkHttpClient
import result.HostUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * What a part's graph can ask the app's graph for (AppComponent is the one implementation).
 */
interface Graph {
    val context: Context

    /** The app-wide object of [type]: made once, by the app's graph or by the part that makes it. */
    fun <T : Any> get(type: Class<T>): T

    /** A client of the store's API interface [service] at [baseUrl] (by default the API host). */
    fun <T : Any> api(service: Class<T>, baseUrl: String? = null): T
}

inline fun <reified T : Any> Graph.get(): T = get(T::class.java)

inline fun <reified T : Any> Graph.api(baseUrl: String? = null): T = api(T::class.java, baseUrl)

/** A client of the store's API interface [T] whose calls answer Deferred, on the API host, reading JSON with [moshi]. */
inline fun <reified T : Any> Graph.deferredApi(moshi: Moshi = get()): T = Retrofit.Builder()
    .baseUrl(HostUtils.apiHost(get<AppPreferences>().getEnvironment()))
    .client(get<OkHttpClient>())
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .addCallAdapterFactory(DeferredCallAdapterFactory())
    .build().create(T::class.java)

/**
 * One part's share of the app's graph (see GRAPH.md): the app-wide objects it makes, the screens
 * whose fields it fills and the view models it builds. Each part keeps its share in its own file,
 * `app.di4.parts.<Part>Graph`, a Kotlin object; the graph takes the shares that are in the build
 * and leaves out the rest, so a part joins the running app by listing its file.
 */
interface PartGraph {

    /** Makes the app-wide object of [type], if this part makes it; asked once per type. */
    fun provide(type: Class<*>, graph: Graph): Any? = null

    /** Fills the fields of [fragment] if it is one of this part's screens; true when it was. */
    fun inject(fragment: Fragment, graph: Graph): Boolean = false

    /** This part's view models, each made from the graph and its screen's saved state. */
    fun viewModels(): Map<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel> = emptyMap()
}

/**
 * The parts' graphs that are in the build, in the order they are asked.
 */
object PartGraphs {
    val PARTS = listOf(
        "Start", "Core", "Models", "Design", "Auth", "Home", "Catalog", "Product", "Cart", "Checkout", "Payment",
        "Profile", "Superapp", "Broker", "Chat", "Monitoring", "Recommendations",
    )

    val all: List<PartGraph> by lazy {
        PARTS.mapNotNull { part ->
            val type = try {
                Class.forName("app.di4.parts.${part}Graph")
            } catch (e: ClassNotFoundException) {
                return@mapNotNull null
            }
            type.getField("INSTANCE").get(null) as PartGraph
        }
    }

    /** Every view model the parts build, by class. */
    val viewModels: Map<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel> by lazy {
        all.fold(emptyMap()) { map, part -> map + part.viewModels() }
    }

    /** The app-wide object of [type] from the first part that makes it, or null. */
    fun provide(type: Class<*>, graph: Graph): Any? = all.firstNotNullOfOrNull { it.provide(type, graph) }

    /** Fills [fragment]'s fields from the part whose screen it is; false when no part has it. */
    fun inject(fragment: Fragment, graph: Graph): Boolean = all.any { it.inject(fragment, graph) }
}
