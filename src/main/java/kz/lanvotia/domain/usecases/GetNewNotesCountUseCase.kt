/*
 * Counts the notes with status NEW for a signed-in user by fetching them through the notes
 * repository. The count keeps the original response code. A signed-out caller gets an UnknownError
 * failure, and nothing is fetched.
 */
package kz.lanvotia.domain.usecases

import repository.NotesRepository
import kz.lanvotia.base.api.SessionManager
import result.ApiResult

/** ------------  Получить количество новых заметок.------------- */

class GetNewNotesCountUseCase(private val notesRepository: NotesRepository,
                              private val sessionManager: SessionManager) {

  suspend operator fun invoke(isNewTypeId: String, isNewTab: Boolean): ApiResult<Int> {
    val checkSignedIn = sessionManager.checkSignedIn()
    return if (checkSignedIn) {
      val notes = notesRepository.getNotes(isNewTypeId, isNewTab, true)
      // Failures carry no success type, so they pass through as they came.
      when (notes) {
        is ApiResult.Success -> {
          // The !! assumes a Success always carries a body; for example, statuses NEW, READ and
          // NEW give a count of 2.
          ApiResult.Success(notes.data!!.data.count { it.status == "NEW" }, notes.code)
        }

        is ApiResult.Failure -> notes

        ApiResult.Empty -> ApiResult.Empty
      }
    } else {
      ApiResult.Failure.UnknownError(null)
    }
  }
}
