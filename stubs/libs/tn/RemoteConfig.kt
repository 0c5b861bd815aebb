// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not in the build) under
// the name the app imports. Nothing is fetched, so every key reads as Firebase's default for a
// string with no defaults set: "".
package tn

class RemoteConfig private constructor() {

    fun getString(key: String): String = ""

    companion object {
        val instance: RemoteConfig = RemoteConfig()
    }
}
