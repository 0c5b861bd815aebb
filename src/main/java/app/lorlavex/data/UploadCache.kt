package app.lorlavex.data

import java.io.File

/**
 * Maintains and manages a local cache of uploadable files.
 */
interface UploadCache {
    /**
     * Return the locally cached file for the given Uri.
     */
    fun getFile(uri: String, name: String): File

    /**
     * Delete the file with the given name from the cache.
     */
    fun deleteFile(name: String)

    /**
     * Delete the entire cache.
     */
    fun clear()
}
