package qs

/** Kotlin's file helpers under the obfuscated name the upload cache calls: e deletes a directory with its contents. */
object g_2 {
    fun e(file: java.io.File): Boolean = file.deleteRecursively()
}
