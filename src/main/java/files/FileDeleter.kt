package files

import java.io.File

/**
 * Deletes files and whole folders.
 */
object FileDeleter {
    /**
     * Deletes the file, or the folder with everything in it; false when something could not be
     * deleted (deletion stops there) or when nothing is at that path.
     */
    fun delete(file: File?): Boolean {
        if (file == null || !file.exists()) return false
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                if (!delete(child)) return false
            }
        }
        return file.delete()
    }
}
