package cloud.galvenor.mobile_sdk.models

/**
 * An event that may trigger in-app messages: the app's start (a_2) or an ordinary event (b_3) of an
 * [EventType] under its operation name. [name] is the operation the in-app repository looks in-apps
 * up by.
 */
sealed class b_2 {
    abstract val name: String

    object a_2 : b_2() {
        override val name: String = "appStartup"
    }

    data class b_3(val eventType: EventType, override val name: String) : b_2()
}
