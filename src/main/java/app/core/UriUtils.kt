package app.core

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/** Checks of what the user types in personal data forms. */
object UriUtils {
    /**
     * An IIN: twelve digits whose last is the check digit (weights 1..11, or 3..11,1,2 when the
     * first sum gives 10; a second 10 is no valid IIN). An empty one passes unless [required].
     */
    fun isValidNumber(iin: String, required: Boolean): Boolean {
        if (iin.isEmpty()) return !required
        if (iin.length != 12 || !iin.all { it.isDigit() }) return false
        val d = iin.map { it.digitToInt() }
        var check = (0 until 11).sumOf { d[it] * (it + 1) } % 11
        if (check == 10) check = (0 until 11).sumOf { d[it] * ((it + 2) % 11 + 1) } % 11
        return check != 10 && check == d[11]
    }

    /** The name the picked document shows under (its content provider's display name), else the Uri's last path segment. */
    fun getDisplayName(contentResolver: ContentResolver, uri: Uri): String? =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment
}
