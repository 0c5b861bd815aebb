// Stands in for Amplitude's common module's logger (com.amplitude:analytics-common, not served), with
// the members the app calls.
package com.amplitude.common

interface Logger {
    fun debug(message: String)
    fun error(message: String)
}
