// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, refused by the registry):
// the members the app calls. A fetch activates nothing; a value is the config service's (the stand-in
// server's, through tn.RemoteConfig), else its default (an empty string), as the library answers a key it has no value for.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {

    /** Fetches and activates the latest config: true when a newer one was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(tn.RemoteConfig.instance.getString(key))

    /** The config's state and the settings its fetches run with. */
    fun getInfo(): FirebaseRemoteConfigInfo = FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings())

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/** The app's Remote Config, as the library's Kotlin extension gives it. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** A value by its key, as the library's Kotlin extension reads it (`remoteConfig[key]`). */
operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
