package cloud.galvenor.mobile_sdk.models

/**
 * The kind of an ordinary event (b_2.b_3): the in-app trigger filter lets the operation kinds d_2
 * and g_2 through.
 */
sealed class EventType {
    object d_2 : EventType()
    object g_2 : EventType()
}
