// Stands in for Amplitude's core module (com.amplitude:analytics-core, not served here), whose
// classes the served analytics-android client extends; only what the app's code and that client's
// constructors name. Nothing is sent: an event tracked here goes nowhere. Where the app calls a
// member under its minified name (a, m, i, u), the member has that name.
package com.amplitude.core

import com.amplitude.core.events.BaseEvent

open class Amplitude(
    /** The client's configuration. */
    val a: Configuration,
) {
    /** Sets the id that the app's events go under; nothing is sent, so it is not kept. */
    fun m(id: String?): Amplitude = this

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude = this

    fun track(event: BaseEvent): Amplitude = this
}

open class Configuration(val apiKey: String, val instanceName: String = "\$default_instance") {
    /** The instance the event bridge is kept under. */
    fun i(): String = instanceName

    fun u() {}
}

interface StorageProvider

interface LoggerProvider

enum class ServerZone { US, EU }
