/*
 * Stands in for the support chat SDK's storages (zendesk.storage.android, refused here), under the
 * names app.storage.StorageFactory imports: BasicStorage keeps plain values in the namespace's shared
 * preferences; a_2 keeps each value in a file of its own under a directory, written by the serializer.
 */
package zendesk.storage.android.internal

import android.content.Context
import app.storage.Serializer
import app.storage.Storage
import java.io.File

class BasicStorage(context: Context, namespace: String) : Storage {
    private val prefs = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    override fun put(clazz: Class<*>, value: Any?, key: String) {
        if (value == null) return remove(key)
        prefs.edit().putString(key, value.toString()).apply()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>, key: String): T? {
        val text = prefs.getString(key, null) ?: return null
        return when (clazz as Class<*>) {
            Int::class.java, Int::class.javaObjectType -> text.toInt()
            Long::class.java, Long::class.javaObjectType -> text.toLong()
            Boolean::class.java, Boolean::class.javaObjectType -> text.toBoolean()
            else -> text
        } as T
    }

    override fun remove(key: String) = prefs.edit().remove(key).apply()

    override fun clear() = prefs.edit().clear().apply()
}

/** The file storage: one file a key under [dir]. */
class a_2(namespace: String, private val dir: File, private val serializer: Serializer, private val files: b_2) : Storage {
    override fun put(clazz: Class<*>, value: Any?, key: String) {
        if (value == null) return remove(key)
        files.write(File(dir, key), serializer.serialize(clazz, value))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>, key: String): T? =
        files.read(File(dir, key))?.let { serializer.deserialize(clazz, it) as T? }

    override fun remove(key: String) {
        File(dir, key).delete()
    }

    override fun clear() {
        dir.deleteRecursively()
    }
}

/** Reads and writes a storage file's text. */
class b_2 {
    fun read(file: File): String? = if (file.exists()) file.readText() else null

    fun write(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
