// Stands in for the REES46 personalisation SDK (com.rees46:rees46-sdk, not available here):
// the device and session ids that the app sends with its searches. The real SDK gets them from
// its own server; here they are made on this device, the device id kept for the process.
package com.rees46.sdk

import java.util.UUID

class REES46 private constructor() {
    /** The id the SDK gave this device; null until initialised, here made at once. */
    val did: String? = UUID.randomUUID().toString()

    /** The id of the current session. */
    val sid: String = UUID.randomUUID().toString()

    companion object {
        private val shared by lazy { REES46() }

        @JvmStatic
        fun getInstance(): REES46 = shared
    }
}
