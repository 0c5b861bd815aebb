// Stand-in for Firebase Remote Config's info and settings (com.google.firebase:firebase-config,
// refused by the registry): the settings a fetch runs with, at the library's defaults.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigInfo internal constructor(val configSettings: FirebaseRemoteConfigSettings)

class FirebaseRemoteConfigSettings internal constructor(
    /** How long a fetch may take; the library's default is 60 seconds. */
    val fetchTimeoutInSeconds: Long = 60L,
)
