// Stand-in for Firebase Remote Config's value (com.google.firebase:firebase-config, refused by the
// registry): one config value, read as a string.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString(): String = value

    /** As a number; a key without a value reads as the library's default, 0. */
    fun asLong(): Long = value.toLongOrNull() ?: 0L

    /** As a flag: the library's true words ("1", "true", "t", "yes", "y", "on"); a key without a value reads false. */
    fun asBoolean(): Boolean = value.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
}
