/*
 * Wraps a notes service with one in-memory copy of the last successful notes response. Reads reuse
 * that copy unless ignoreCached is set, id lookups go through the same read, and a successful
 * delete clears the copy so the next read fetches again.
 */
package kz.lanvotia.data.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.domain.model.notificationcenter.Note
import kz.lanvotia.domain.responses.GetNotesResponse
import repository.NotesRepository
import result.ApiResult
import service.CartItem2

class NotesRepositoryImpl(
    private val service: CartItem2
) : NotesRepository {

    // Last successful response, reused unless the caller asks to ignore it
    private var cachedNotes: GetNotesResponse? = null

    override suspend fun getNotes(
        sort: String,
        isSuppressGroup: Boolean,
        ignoreCached: Boolean
    ): ApiResult<GetNotesResponse> {
        return withContext(Dispatchers.IO) {
            val cached = cachedNotes
            if (!ignoreCached && cached != null) {
                ApiResult.Success(cached, null)
            } else {
                val result = service.getNotes(sort, isSuppressGroup)
                // Failed results are passed through without touching the cache, so an older
                // successful list stays available.
                if (result is ApiResult.Success) {
                    cachedNotes = result.data
                }
                result
            }
        }
    }

    override suspend fun getNoteById(id: String): Note? {
        // Uses the cached list when present, whatever sort it was fetched with, and yields null
        // both for a failed fetch and for an unknown id.
        return when (val result = getNotes("", true, false)) {
            is ApiResult.Success ->
                result.data.data.firstOrNull { it.id == id }
            else -> null
        }
    }

    override suspend fun deleteNoteById(id: String): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            val result = service.deleteNote(id)
            // A successful delete drops the cached list, so the next read goes back to the service.
            if (result is ApiResult.Success) {
                cachedNotes = null
            }
            result
        }
    }
}
