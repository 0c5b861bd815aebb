/*
 * Copies content addressed by a URI into a file under the app cache's upload_cache directory,
 * naming the file by the Base64 of a caller-supplied name. Because getFile, deleteFile and clear
 * all derive paths from that same directory and encoding, one name always maps to one file. A file
 * that already exists is returned without reading the URI again. Any failure removes the file for
 * that name and rethrows.
 */
package app.lorlavex.data

import android.content.Context
import android.net.Uri
import android.util.Base64

import java.io.File
import java.io.IOException


import okio.buffer
import okio.sink
import okio.source

/**
 * [UploadCache] implementation using the android cache directory.
 */
class UploadCacheImpl(val context: Context) : UploadCache {
    override fun getFile(uri: String, name: String): File {
        try {
            val encodedFilename = base64Encode(name)
            val file = File(getCacheDirectory(), encodedFilename)

            // Because of this check the cache is keyed by name only, so a later call with the same
            // name but a different uri returns the first content.
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.createNewFile()

                // A null stream becomes an IOException, which the outer catch turns into deleting
                // the empty file just created.
                val stream = context.contentResolver.openInputStream(Uri.parse(uri))
                    ?: throw IOException("Content resolver failed to find source for $uri")
                // Copy the content into the cached file
                val source = stream.source().buffer()
                // The nested finally blocks close the sink before the source, and still close the
                // source if opening the sink throws.
                try {
                    val sink = file.sink().buffer()
                    try {
                        sink.writeAll(source)
                    } finally {
                        sink.close()
                    }
                } finally {
                    source.close()
                }
            }

            return file
        } catch (exception: Exception) {
            // Remove the cached file before rethrowing
            deleteFile(name)
            throw exception
        }
    }

    override fun deleteFile(name: String) {
        val encodedFilename = base64Encode(name)
        val file = File(getCacheDirectory(), encodedFilename)
        file.delete()
    }

    override fun clear() {
        getCacheDirectory().deleteRecursively()
    }

    /**
     * The upload cache lives in a child directory of the android cache directory.
     */
    fun getCacheDirectory() = File(context.cacheDir, "upload_cache")

    private fun base64Encode(input: String): String {
        val bytes = input.toByteArray()
        // URL_SAFE swaps '+' and '/' for '-' and '_', so a name such as "../x" cannot add a path
        // separator.
        return Base64.encodeToString(bytes, Base64.URL_SAFE)
    }
}
