/*
 * Builds a BitmapPainter that covers a whole Android-backed image bitmap and sets the requested
 * filter quality on it. The file-level suppressions allow referring to AndroidImageBitmap, which
 * is not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.painter

import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

fun create(
    image: AndroidImageBitmap,
    filterQuality: FilterQuality
): BitmapPainter {
    return BitmapPainter(
        image = image,
        srcOffset = IntOffset.Zero,
        srcSize = IntSize(
            image.bitmap.width,
            image.bitmap.height
        )
    ).also { painter ->
        painter.filterQuality = filterQuality
    }
}
