package analytics

import analytics.event.AnalyticsProvider
import analytics.event.EventData
import com.belritix.Params
import kz.lanvotia.mobile.analytics.core.ProviderEnum

/**
 * The app's analytics: hands each event to its providers (all of them, or the ones named) and keeps
 * the user's properties, which go along with every later event.
 */
open class AppAnalytics(private val providers: List<AnalyticsProvider>) {
    private val userProperties = LinkedHashMap<String, Any?>()

    fun track(event: EventData) {
        val data = withUser(event)
        providers.forEach { it.track(data) }
    }

    fun track(data: EventData, destinations: List<ProviderEnum>) = logEvent(data, *destinations.toTypedArray())

    fun track(data: EventData, provider: ProviderEnum) = logEvent(data, provider)

    fun logEvent(event: EventData, vararg to: ProviderEnum) {
        val data = withUser(event)
        providers.filter { it.provider in to }.forEach { it.track(data) }
    }

    /** A profile's attributes tracked: the user is identified by them. */
    fun track(properties: Map<String, Any?>) = identify(properties)

    fun identify(properties: Map<String, Any?>) {
        setUserProperties(properties)
        track(EventData("identify", properties))
    }

    fun setUserProperties(properties: Map<String, Any?>) {
        synchronized(userProperties) { userProperties.putAll(properties) }
    }

    fun logged(name: String) = track(EventData(name))

    /** A store event under the recommendation engine's name, with its parameters. */
    fun trackEvent(action: Params.TrackEvent, params: Params) = track(EventData(action.value, params.toMap()))

    /** A store event about one product, by its SKU. */
    fun trackEvent(action: Params.TrackEvent, params: String) = track(EventData(action.value, mapOf("item" to params)))

    private fun withUser(event: EventData): EventData = synchronized(userProperties) {
        if (userProperties.isEmpty()) event else EventData(event.key, userProperties + event.params)
    }
}
