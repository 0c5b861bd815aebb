/*
 * Turns a stored note into the screen to open. The note's link is tried first through the
 * inherited parseLink. Otherwise a non-empty rees link opens as a Chrome screen, and in every
 * other case an undefined screen is returned.
 */
package kz.lanvotia.domain.usecases

import kz.lanvotia.mobile.linker.domain.usecase.BaseLinkerScreenUseCase
import kz.lanvotia.mobile.linker.domain.usecase.ChromeLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UndefinedLinkerScreen
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import linker.LinkRepository
import repository.NotesRepository
import result.ApiResult

class GetLinkerScreenByNoteIdUseCase(
    private val notesRepository: NotesRepository,
    override val linkerRepository: LinkRepository,
    profileUseCase: GetProfileUseCase,
) : BaseLinkerScreenUseCase(
    linkerRepository = linkerRepository,
    profileUseCase = profileUseCase,
) {
    suspend operator fun invoke(noteId: String): LinkerScreen {
        // An unknown note id yields an UndefinedLinkerScreen with an empty value instead of an
        // error.
        val note = notesRepository.getNoteById(noteId) ?: return UndefinedLinkerScreen("")
        // The link is wrapped in a Success with a null code so that parseLink can treat it like a
        // fetched result. An empty rees link counts as absent.
        return note.link?.let { link ->
            parseLink(
                ApiResult.Success(
                    link,
                    code = null
                ),
                null
            )
        } ?: (note.reesLink?.takeIf { it.isNotEmpty() }?.let { url ->
            ChromeLinkerScreen(uri = url)
        } ?: UndefinedLinkerScreen(""))
    }
}
