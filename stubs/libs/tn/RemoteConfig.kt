// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not in the build) under
// the name the app imports. Nothing is fetched, so every key reads as Firebase's default for a
// string with no defaults set: "".
package tn

class RemoteConfig private constructor() {

    fun getString(key: String): String = ""

    /** When values were last fetched: never. */
    val lastFetchTime: Long = 0L

    /** Firebase's default minimum interval between fetches (12 hours). */
    val minimumFetchIntervalSeconds: Long = 43200L

    /** Fetches and activates the values; nothing can be fetched here, so it does not succeed. */
    fun fetchAndActivate(): Boolean = false

    companion object {
        val instance: RemoteConfig = RemoteConfig()
    }
}
