// Stands in for the REES46 SDK's event parameters (com.rees46:rees46-sdk, not available here):
// the events the app tracks and the named values sent with one.
package com.belritix

class Params {
    private val values = LinkedHashMap<String, Any>()

    enum class TrackEvent(val value: String) {
        CATEGORY("category"),
    }

    enum class Parameter(val value: String) {
        CATEGORY_ID("category_id"),
    }

    fun put(parameter: Parameter, value: String): Params = apply { values[parameter.value] = value }

    /** The values put so far, by name. */
    fun toMap(): Map<String, Any> = LinkedHashMap(values)
}
