package repository

import kz.lanvotia.domain.model.notificationcenter.Note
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
}
