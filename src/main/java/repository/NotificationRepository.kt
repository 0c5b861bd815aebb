package repository

import kz.lanvotia.domain.model.notificationcenter.Note
import kz.lanvotia.superapp.domain.SuperAppClient
import model.NotificationGroup
import result.ApiResult

interface NotificationRepository {
    suspend fun deleteNote(id: String): ApiResult<Unit>

    /**
     * The result is untyped, so callers must check what comes back.
     */
    suspend fun fetchNotes(
        userId: String,
        fullPreview: Boolean,
        update: Boolean,
    ): Any?

    suspend fun getNote(noteId: String): Note?

    /** The super app's notifications by client (all clients when [client] is null), page [page]. */
    suspend fun notifications(page: Int, client: SuperAppClient?): ApiResult<List<NotificationGroup>>
}
