package config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.remoteConfig

/** Firebase Remote Config under the names its callers use: the app's config and one of its values. */
fun remoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

fun remoteConfigValue(config: FirebaseRemoteConfig, key: String): FirebaseRemoteConfigValue = config.getValue(key)
