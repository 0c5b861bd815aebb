/*
 * Converts a Drawable to a Bitmap at the drawable's intrinsic width and height. It reuses or
 * scales an existing bitmap where it can, and otherwise draws into a new one.
 */
package drawable.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3
import androidx.core.graphics.component4

object DrawableUtils {

    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            requireNotNull(drawable.bitmap) { "bitmap is null" }
            // A bitmap already at the intrinsic size is returned as the same object; otherwise a
            // filtered scaled copy is made, so a 200x200 bitmap with a 100x100 intrinsic size
            // yields a new 100x100 bitmap.
            if (intrinsicWidth != drawable.bitmap.width || intrinsicHeight != drawable.bitmap.height) {
                bitmap = Bitmap.createScaledBitmap(
                    drawable.bitmap,
                    intrinsicWidth,
                    intrinsicHeight,
                    true
                )
            } else {
                bitmap = drawable.bitmap
            }
        } else {
            val (left, top, right, bottom) = drawable.bounds
            bitmap = Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds are stretched to fill the canvas while drawing, then the bounds saved above
            // are restored so the drawable is left as it was.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            drawable.setBounds(left, top, right, bottom)
        }

        return bitmap
    }

}
