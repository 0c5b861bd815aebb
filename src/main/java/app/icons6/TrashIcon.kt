/*
 * Loads the trash drawable as a painter and wraps it in IconPainter, which must happen during
 * composition.
 */
package app.icons6

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.resources3.DrawableIds

@Composable
fun getTrashIcon(): IconPainter {
    return IconPainter(painterResource(DrawableIds.ic_trash))
}
