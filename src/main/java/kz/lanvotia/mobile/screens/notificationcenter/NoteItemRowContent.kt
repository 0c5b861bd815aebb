/*
 * Adds entries to a lazy list, one for each image of a note, and shows each image URL as a 32 dp
 * thumbnail in a flat, rounded card with a 1 dp border.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.elberio.cards.PdsCard
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import notifications.NotesListItem

internal class NoteItemRowContent(
    private val content: NotesListItem
) : (LazyListScope) -> Unit {

    // One bordered card with a small image per attached picture.
    override fun invoke(scope: LazyListScope) {
        // Requires content to be a NotesListItem.Content, or the cast throws.
        val images = (content as NotesListItem.Content).images
        // An empty images list adds no entries to the scope.
        scope.items(images) { image ->
            PdsCard(
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, PDSTheme.colors.border.primary),
                elevation = 0.dp
            ) {
                // Padding is applied before size, so the 32 dp image sits 8 dp inside the card
                // edge and the card is about 48 dp square.
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp).size(32.dp)
                )
            }
        }
    }
}
