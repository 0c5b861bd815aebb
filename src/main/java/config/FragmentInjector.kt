package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Firebase Remote Config under the name util.firebase's fetch-and-activate helper imports it by. */
typealias FragmentInjector = FirebaseRemoteConfig
