package notifications

import app.remote.api.NotificationApi
import kz.lanvotia.superapp.data.models.NotificationGroupResponse
import result.ApiResult

/**
 * The signed-in user's notifications, grouped by the app that sent them, each group with its count
 * of unread ones; reading them here does not mark them read.
 */
class NotificationsUseCase(private val api: NotificationApi) {

    suspend fun getNotifications(): ApiResult<List<NotificationGroupResponse>> =
        api.getNotifications(markAsRead = false, page = 1, pageSize = 20, source = null)

    suspend fun fetchNotifications(): ApiResult<List<NotificationGroupResponse>> = getNotifications()
}
