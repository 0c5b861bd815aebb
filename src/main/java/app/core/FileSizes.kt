package app.core

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/** The size of a picked file. */
object FileSizes {
    /** The size of [uri]'s content in megabytes; 0 when its provider does not tell it. */
    fun query(resolver: ContentResolver, uri: Uri): Double =
        resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) / (1024.0 * 1024.0) else 0.0
        } ?: 0.0
}
