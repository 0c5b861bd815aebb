package kz.lanvotia.mobile.screens.notificationcenter

import androidx.annotation.StringRes
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.Event
import java.util.Calendar
import kotlinx.coroutines.launch
import kz.lanvotia.domain.model.notificationcenter.Note
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import notifications.NotesListItem
import repository.NotesRepository
import result.ApiResult
import result.Result2

/** A chip of the notification centre's filter: the notes of one type, or all of them (null type). */
data class NoteTypeFilter(@StringRes val text: Int, val noteType: String?, val isSelected: Boolean)

/**
 * The notification centre: the user's notes, newest first, under a header for each day, filtered
 * by note type; no notes shows the empty message.
 */
class NotificationCenterViewModel(private val notesRepository: NotesRepository) : ViewModel() {

    var isFirstLoad = true
        private set

    private val _notesState = mutableStateOf<Result2<List<NotesListItem>>>(Result2.Idle())
    val notesState: State<Result2<List<NotesListItem>>> get() = _notesState

    private val _noteTypeFilters = mutableStateOf<Result2<List<NoteTypeFilter>>>(Result2.Idle())
    val noteTypeFilters: State<Result2<List<NoteTypeFilter>>> get() = _noteTypeFilters

    private val _linkerScreenEvent = MutableLiveData<Event<LinkerScreen>>()
    val linkerScreenEvent: LiveData<Event<LinkerScreen>> get() = _linkerScreenEvent

    fun loadNotifications(noteType: String? = null) {
        isFirstLoad = false
        _notesState.value = Result2.Loading()
        viewModelScope.launch {
            when (val result = notesRepository.getNotes("", true, true)) {
                is ApiResult.Success -> {
                    _noteTypeFilters.value = Result2.Success(listOf(NoteTypeFilter(R.string.all_lowercase, null, noteType == null)))
                    val shown = result.data.data.filter { noteType == null || it.noteType == noteType }
                    _notesState.value = if (shown.isEmpty()) Result2.Idle() else Result2.Success(rows(shown))
                }
                else -> _notesState.value = Result2.Error()
            }
        }
    }

    private fun rows(notes: List<Note>): List<NotesListItem> {
        val rows = ArrayList<NotesListItem>()
        var day: Int? = null
        notes.sortedByDescending { it.createdAt }.forEach { note ->
            val cal = Calendar.getInstance().apply { time = note.createdAt }
            val key = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR)
            if (key != day) {
                day = key
                rows += NotesListItem.DateHeader(note.createdAt)
            }
            val text = listOfNotNull(note.title, note.body).filter { it.isNotEmpty() }.joinToString("\n")
            rows += NotesListItem.NoteItem(note.id, NotesListItem.NoteItem.Text(text))
        }
        return rows
    }
}
