// Stands in for the REES46 SDK's profile parameters (com.rees46:rees46-sdk, not available here):
// the profile fields the app hands to REES46.profile, built by key.
package com.belritix.api.params

class ProfileParams private constructor(val values: Map<String, String>) {

    class Builder {
        private val values = LinkedHashMap<String, String>()

        fun put(key: String, value: String): Builder = apply { values[key] = value }

        fun build(): ProfileParams = ProfileParams(LinkedHashMap(values))
    }
}
