package model

import kz.lanvotia.superapp.domain.SuperAppClient

/** The notifications of one super-app client, with the count of its unread ones. */
data class NotificationGroup(
    val client: SuperAppClient,
    val notifications: List<NotificationModel>,
    val unreadCount: Int,
)
