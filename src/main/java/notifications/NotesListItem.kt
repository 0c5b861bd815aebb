package notifications

import java.util.Date

/** The rows of the notification centre's list: a day's header, then that day's notes. */
sealed class NotesListItem {
    data class DateHeader(val date: Date) : NotesListItem()

    /** A note as a card with its text (title and body). */
    data class NoteItem(val id: String, val item: Text) : NotesListItem() {
        data class Text(val text: String)
    }

    /** A note as a picture with the pictures of its products. */
    data class Content(val id: String, val imageUrl: String?, val images: List<Image>) : NotesListItem() {
        data class Image(val url: String)
    }
}
