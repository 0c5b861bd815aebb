package cloud.galvenor.mobile_sdk

import java.util.UUID

/**
 * The customer-data SDK's entry point, with the one member the app calls: the device's id, handed
 * to a subscriber (the Fresh page's cookie). The id is made once and kept for the app's run.
 */
object Galvenor {
    private val deviceUuid: String by lazy { UUID.randomUUID().toString() }

    fun subscribeDeviceUuid(subscription: (String) -> Unit) {
        subscription(deviceUuid)
    }
}
