/*
 * Extension functions on Uri find a MIME type and a file size. Content URIs get their type from
 * the ContentResolver, and other URIs get it from their file extension. isImage and isVideo build
 * on getMimeType.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.util.Locale

fun Uri.isImage(context: Context): Boolean {
    val mimeType = getMimeType(context)
    return mimeType?.startsWith("image") ?: false
}

fun Uri.isVideo(context: Context): Boolean {
    val mimeType = getMimeType(context)
    return mimeType?.startsWith("video") ?: false
}

fun Uri.getMimeType(context: Context): String? {
    return if (ContentResolver.SCHEME_CONTENT == scheme) {
        context.contentResolver.getType(this)
    } else {
        // The extension is taken from the whole string form of the Uri and lowercased before the
        // lookup, so "JPG" and "jpg" resolve the same way.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
    }
}

fun Uri.getFileSize(context: Context): Long? {
    var cursor: Cursor? = null
    try {
        val projection = arrayOf(OpenableColumns.SIZE)
        cursor = context.contentResolver.query(this, projection, null, null, null)
        val sizeIndex: Int? = cursor?.getColumnIndexOrThrow(OpenableColumns.SIZE)
        // An empty result gives null. The size is read as a string and parsed, so a missing or
        // non-numeric value also gives null.
        if (cursor?.moveToFirst() == false) return null
        return cursor?.getString(sizeIndex ?: 0)?.toLongOrNull()
    } finally {
        // The finally block runs on every path, including the early return, so the cursor is
        // always closed.
        cursor?.close()
    }
}
