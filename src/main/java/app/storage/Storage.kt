/*
 * Key-value store whose put and get also take the value's class, and get may return null.
 */
package app.storage

interface Storage {
    fun put(clazz: Class<*>, value: Any?, key: String)

    operator fun <T> get(clazz: Class<T>, key: String): T?

    fun remove(key: String)

    fun clear()
}
