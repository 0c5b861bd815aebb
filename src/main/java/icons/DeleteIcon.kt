package icons

import androidx.compose.runtime.Composable
import app.icons6.getTrashIcon
import app.pds.icons.IconPainter

/** The design system's delete icon (its trash can). */
object DeleteIcon {
    @Composable
    fun painter(): IconPainter = getTrashIcon()
}
