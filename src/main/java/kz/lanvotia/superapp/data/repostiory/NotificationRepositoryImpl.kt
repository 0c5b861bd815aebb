package kz.lanvotia.superapp.data.repostiory

import app.remote.api.NotificationApi
import kz.lanvotia.superapp.domain.SuperAppClient
import manager.SuperAppManager
import model.NotificationGroup
import model.NotificationModel
import repository.NotificationRepository
import result.ApiResult
import util.toIntOrZero

internal class NotificationRepositoryImpl(
    private val notificationApi: NotificationApi,
    private val superAppManager: SuperAppManager
) : NotificationRepository {

    override suspend fun notifications(
        page: Int,
        client: SuperAppClient?
    ): ApiResult<List<NotificationGroup>> {
        // Mock data is requested whenever a specific client is passed; pages hold 50 items and
        // source is null when no client is given.
        return when (
            val response =
                notificationApi.getNotifications(
                    useMockData = client != null,
                    page = page,
                    per = 50,
                    source = client?.key
                )
        ) {
            is ApiResult.Success -> {
                // A null body on success throws here instead of being mapped to a failure.
                val clientsData = response.data!!
                // AIRBA and FRESH groups are shown only when enabled for the user
                val clients = SuperAppClient.entries
                    .filterNot { it == SuperAppClient.AIRBA && !superAppManager.isAirbaEnabled() }
                    .filterNot { it == SuperAppClient.FRESH && !superAppManager.isFreshAvailable() }

                // Groups follow the order of SuperAppClient entries, not the response order, and
                // every enabled client gets a group even when the response has no entry for it.
                val notificationGroups = clients.map { client ->
                    val data = clientsData.find { it.source == client.key }
                    // A client missing from the response, or with null notifications, yields an
                    // empty list; actions always start empty.
                    val notifications = data?.notifications?.map {
                        NotificationModel(
                            title = it.title.orEmpty(),
                            subtitle = it.body.orEmpty(),
                            imageUrl = it.image.orEmpty(),
                            link = it.link.orEmpty(),
                            reesLink = it.reesLink,
                            linkData = it.linkData,
                            actions = emptyList()
                        )
                    }.orEmpty()

                    // A missing or null unread count becomes zero.
                    NotificationGroup(
                        client = client,
                        notifications = notifications,
                        unreadCount = data?.unreadCount.toIntOrZero()
                    )
                }

                // The original HTTP code is kept alongside the mapped groups.
                ApiResult.Success(notificationGroups, response.code)
            }
            is ApiResult.Failure.HttpError -> {
                ApiResult.Failure.HttpError(response.code, response.body)
            }
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(response.exception, response.message, response.code)
            }
            is ApiResult.Failure.Canceled -> {
                ApiResult.Failure.Canceled
            }
            is ApiResult.Failure.UnknownError -> {
                ApiResult.Failure.UnknownError(response.throwable)
            }
            ApiResult.Empty -> {
                ApiResult.Empty
            }
        }
    }
}
