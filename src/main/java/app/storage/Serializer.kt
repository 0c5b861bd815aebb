/*
 * Converts values of a given class to and from JSON strings, and deserialize may return null.
 */
package app.storage

interface Serializer {
    fun deserialize(clazz: Class<*>, json: String): Any?

    fun serialize(clazz: Class<*>, value: Any?): String
}
