package repository

import kz.lanvotia.domain.model.notificationcenter.Note
import kz.lanvotia.domain.responses.GetNotesResponse
import result.ApiResult

/**
 * The user's notification-center notes.
 */
interface NotesRepository {
    suspend fun getNotes(sort: String, isSuppressGroup: Boolean, ignoreCached: Boolean): ApiResult<GetNotesResponse>

    suspend fun getNoteById(id: String): Note?

    suspend fun deleteNoteById(id: String): ApiResult<Unit>
}
