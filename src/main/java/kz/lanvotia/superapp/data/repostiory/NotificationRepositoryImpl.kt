/*
 * Serves notification data for the super-app. Note lookups and deletions are forwarded to
 * NotesRepository, while notifications() fetches one page from NotificationApi and reshapes it
 * into one group per super-app client. The client list is filtered by SuperAppManager checks made
 * at call time, so the groups returned depend on those flags. Failures come back as the same
 * ApiResult failure kinds.
 */
package kz.lanvotia.superapp.data.repostiory

import app.remote.api.NotificationApi
import kz.lanvotia.domain.model.notificationcenter.Note
import kz.lanvotia.superapp.domain.SuperAppClient
import manager.SuperAppManager
import model.NotificationGroup
import model.NotificationModel
import repository.NotesRepository
import repository.NotificationRepository
import result.ApiResult
import util.toIntOrZero

internal class NotificationRepositoryImpl(
    private val notificationApi: NotificationApi,
    private val superAppManager: SuperAppManager,
    private val notesRepository: NotesRepository
) : NotificationRepository {

    // The same notifications as the notification centre's notes (NotesRepository).
    override suspend fun deleteNote(id: String): ApiResult<Unit> = notesRepository.deleteNoteById(id)

    /**
     * userId is not passed on: notes are requested with an empty first argument, while fullPreview
     * and update are forwarded as given.
     */
    override suspend fun fetchNotes(userId: String, fullPreview: Boolean, update: Boolean): Any? =
        notesRepository.getNotes("", fullPreview, update)

    override suspend fun getNote(noteId: String): Note? = notesRepository.getNoteById(noteId)

    override suspend fun notifications(
        page: Int,
        client: SuperAppClient?
    ): ApiResult<List<NotificationGroup>> {
        // A specific client's notifications are marked read as they are fetched; pages hold 50 items and
        // source is null when no client is given.
        return when (
            val response =
                notificationApi.getNotifications(
                    markAsRead = client != null,
                    page = page,
                    pageSize = 50,
                    source = client?.key
                )
        ) {
            is ApiResult.Success -> {
                // The body holds per-source entries, matched below by each client's key.
                val clientsData = response.data!!
                // AIRBA and FRESH groups are shown only when enabled for the user
                val clients = SuperAppClient.entries
                    .filterNot { it == SuperAppClient.AIRBA && !superAppManager.isAirbaEnabled() }
                    .filterNot { it == SuperAppClient.FRESH && !superAppManager.isFreshAvailable() }

                // Groups follow the order of SuperAppClient.entries, not the response order, and
                // the lambda's client shadows the parameter. So even when one client was
                // requested, every enabled client gets a group, and clients absent from the
                // response get an empty one.
                val notificationGroups = clients.map { client ->
                    val data = clientsData.find { it.source == client.key }
                    val notifications = data?.notifications?.map {
                        // Null text fields become empty strings, reesLink and linkData are copied
                        // as they are, and actions is always empty here.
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

                    // unreadCount comes through toIntOrZero from a value that is null when the
                    // source has no entry.
                    NotificationGroup(
                        client = client,
                        notifications = notifications,
                        unreadCount = data?.unreadCount.toIntOrZero()
                    )
                }

                ApiResult.Success(notificationGroups, response.code)
            }
            is ApiResult.Failure.HttpError -> {
                // Each failure kind is rebuilt with the fields it carries here, keeping the
                // caller's variant the same as the API's.
                ApiResult.Failure.HttpError(response.message, response.errorInfo)
            }
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(response.error, response.errorInfo, response.field)
            }
            is ApiResult.Failure.Canceled -> {
                ApiResult.Failure.Canceled
            }
            is ApiResult.Failure.UnknownError -> {
                ApiResult.Failure.UnknownError(response.message)
            }
            // Empty passes through with no groups built.
            ApiResult.Empty -> {
                ApiResult.Empty
            }
        }
    }
}
