/*
 * Click callback that passes the item's id to onClick; content must be a NotesListItem.Content, or
 * the cast throws.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import notifications.NotesListItem

internal class NoteClickAction(
    private val onClick: (String) -> Unit,
    private val content: NotesListItem
) : () -> Unit {

    override fun invoke() = onClick.invoke((content as NotesListItem.Content).id)
}
