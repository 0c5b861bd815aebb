// Stand-in for the config-discovery feature-flag SDK (config.ConfigDiscovery), which is not available.
// A flag's variation is the one its flag service holds, fetched when first read: the service is the
// stand-in server on this machine (system property lanvotia.localServer; GET
// config-discovery/api/v1/feature-flags, stubs/server/config.py). Without it, or for a key it does not
// hold, no variation is delivered and the flag reads as off.
package config

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class ConfigDiscovery private constructor() {

    /** The flags last fetched, with the server they came from. */
    @Volatile
    private var fetched: Pair<String, Map<String, Any?>>? = null

    fun getFeatureFlagVariation(key: String): FeatureFlagVariation = FeatureFlagVariation(flags()[key])

    /** The service's flags, fetched once from each server whatever it answers; none while no server is set or when it fails. */
    private fun flags(): Map<String, Any?> {
        val server = System.getProperty("lanvotia.localServer")?.takeIf { it.isNotBlank() } ?: return emptyMap()
        fetched?.takeIf { it.first == server }?.let { return it.second }
        val flags = try {
            val connection = URL(server.trimEnd('/') + "/config-discovery/api/v1/feature-flags").openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            if (connection.responseCode / 100 != 2) emptyMap() else {
                val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).optJSONObject("flags")
                json?.keys()?.asSequence()?.associateWith { json.get(it) }.orEmpty()
            }
        } catch (e: Exception) {  // no connection: nothing delivered
            emptyMap()
        }
        fetched = server to flags
        return flags
    }

    /** A flag's value as delivered; null when nothing was delivered for it. */
    class FeatureFlagVariation(private val value: Any?) {
        fun boolVariation(): Boolean = value == true
    }

    companion object {
        private val instance = ConfigDiscovery()

        @JvmStatic
        fun getInstance(): ConfigDiscovery = instance
    }
}
