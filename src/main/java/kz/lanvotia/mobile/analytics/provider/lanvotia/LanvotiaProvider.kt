/*
 * Forwards analytics events to the client's lanvotiaAnalyticsApi. For each event, track launches a
 * coroutine on AppScope and returns at once. The coroutine builds a JSONObject with the tdid, an
 * empty session_id, the event key as action_code and an android affiliation, then posts it and
 * logs the key.
 */
package kz.lanvotia.mobile.analytics.provider.lanvotia

import analytics.event.AnalyticsProvider
import analytics.event.EventData
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import org.json.JSONObject
import threading.AppScope
import analytics4.AnalyticsClient

class LanvotiaProvider(@JvmField val configure: AnalyticsClient) : AnalyticsProvider {
    override val provider = ProviderEnum.LANVOTIA
    override fun track(data: EventData) {
        AppScope.launch {
            val json = JSONObject()
            json.put("tdid", configure.tdId())
            json.put("session_id", "")
            json.put("action_code", data.key)
            json.put("affiliation", "android")
            // Params are written after the fixed fields, so a param with the same name replaces
            // that field.
            data.params.forEach {
                json.put(it.key, it.value)
            }
            configure.lanvotiaAnalyticsApi.postEvent(data.key, json)
            configure.logger.log("LanvotiaProvider logger " + data.key)
        }
    }
}
