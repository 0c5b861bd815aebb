package app.core

import android.content.Context
import android.net.Uri

/** A picked document's size and kind, as the bank statement's file pick checks them. */
object FileUtils {
    /** The document's size in megabytes (its bytes as its content resolver gives them). */
    fun getFileSizeMb(context: Context, uri: Uri): Double =
        (context.contentResolver.openInputStream(uri)?.use { it.readBytes().size } ?: 0) / (1024.0 * 1024.0)

    /** A PDF by the type its provider gives, else by the name it shows under. */
    fun isPdfFile(context: Context, uri: Uri): Boolean =
        context.contentResolver.getType(uri) == "application/pdf" ||
            UriUtils.getDisplayName(context.contentResolver, uri)?.endsWith(".pdf", ignoreCase = true) == true
}
