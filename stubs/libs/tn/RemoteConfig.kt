// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not in the build) under
// the name the app imports. Its values are those its config service holds, fetched when read: the
// service is the stand-in server on this machine (system property lanvotia.localServer; POST
// v1/projects/{project}/namespaces/firebase:fetch, stubs/server/remote_config.py). Without it, or for
// a key it does not hold, a key reads as Firebase's default for a string with no defaults set: "".
package tn

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class RemoteConfig private constructor() {

    /** The values last fetched, with the server they came from. */
    @Volatile
    private var activated: Pair<String, Map<String, String>>? = null

    fun getString(key: String): String = values()[key].orEmpty()

    /** When values were last fetched: never. */
    val lastFetchTime: Long = 0L

    /** Firebase's default minimum interval between fetches (12 hours). */
    val minimumFetchIntervalSeconds: Long = 43200L

    /** Fetches and activates the values; nothing can be fetched here, so it does not succeed. */
    fun fetchAndActivate(): Boolean = false

    /** The service's values, fetched once from each server whatever it answers; none while no server is set or when it fails. */
    private fun values(): Map<String, String> {
        val server = System.getProperty("lanvotia.localServer")?.takeIf { it.isNotBlank() } ?: return emptyMap()
        activated?.takeIf { it.first == server }?.let { return it.second }
        val values = try {
            val connection = URL(server.trimEnd('/') + "/v1/projects/app/namespaces/firebase:fetch").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write("{}".toByteArray()) }
            if (connection.responseCode / 100 != 2) emptyMap() else {
                val entries = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).optJSONObject("entries")
                entries?.keys()?.asSequence()?.associateWith { entries.getString(it) }.orEmpty()
            }
        } catch (e: Exception) {  // no connection: nothing known
            emptyMap()
        }
        activated = server to values
        return values
    }

    companion object {
        val instance: RemoteConfig = RemoteConfig()
    }
}
