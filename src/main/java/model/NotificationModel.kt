package model

import kz.lanvotia.mobile.linker.domain.model.Link

/**
 * One super-app notification (NotificationRepositoryImpl makes it from the notification centre's
 * answer): link is the plain link, linkData the store's resolved link when it sent one.
 */
data class NotificationModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: String,
    val reesLink: String?,
    val linkData: Link?,
    val actions: List<String>,
)
