/*
 * Composable that loads the note's imageUrl with AsyncImage and stretches it over all available
 * width and height.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import notifications.NotesListItem

internal class NoteImageContent(
    private val content: NotesListItem
) {
    @Composable
    operator fun invoke() {
        // Crop scaling fills the whole area without distortion by trimming whatever overflows;
        // content must be a NotesListItem.Content for the cast to succeed.
        AsyncImage(
            model = (content as NotesListItem.Content).imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentScale = ContentScale.Crop
        )
    }
}
