package notifications

import kz.lanvotia.superapp.domain.SuperAppClient
import model.NotificationGroup
import repository.NotificationRepository
import result.ApiResult

/**
 * The signed-in user's notifications, grouped by the super-app client that sent them, each group
 * with its count of unread ones; reading all of them does not mark them read, reading one
 * client's (its tab on the notifications screen) does.
 */
class NotificationsUseCase(private val repository: NotificationRepository) {

    suspend fun getNotifications(): ApiResult<List<NotificationGroup>> = repository.notifications(page = 1, client = null)

    suspend fun fetchNotifications(): ApiResult<List<NotificationGroup>> = getNotifications()

    suspend fun fetchNotifications(client: SuperAppClient): ApiResult<List<NotificationGroup>> =
        repository.notifications(page = 1, client = client)
}
