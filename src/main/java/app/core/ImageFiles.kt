package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * The photos and videos a review is written with: taken into filesDir/photos and
 * filesDir/videos by the create-review screen, shrunk before upload and removed afterwards.
 */
object ImageFiles {
    private const val MAX_SIDE = 1600
    private const val QUALITY = 85

    fun clearPhotos(context: Context) {
        File(context.filesDir, "photos").listFiles()?.forEach { it.delete() }
    }

    fun clearVideos(context: Context) {
        File(context.filesDir, "videos").listFiles()?.forEach { it.delete() }
    }

    /**
     * Re-encodes an image file in place as JPEG, its longer side at most MAX_SIDE pixels; a file
     * that does not decode as an image (a video) is left as it is.
     */
    fun compressImage(file: File) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return
        val longer = maxOf(decoded.width, decoded.height)
        val bitmap = if (longer > MAX_SIDE) {
            Bitmap.createScaledBitmap(
                decoded,
                maxOf(1, (decoded.width.toLong() * MAX_SIDE / longer).toInt()),
                maxOf(1, (decoded.height.toLong() * MAX_SIDE / longer).toInt()),
                true
            ).also { if (it !== decoded) decoded.recycle() }
        } else {
            decoded
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
    }
}
