/*
 * Encodes and decodes typed values as strings; deserialize throws when decode returns null.
 */
package app.snackbar

interface Serializer {
	fun <T> encode(type: Class<T>, value: T?): String?
	fun <T> decode(type: Class<T>, value: String?): T?
	fun <T> deserialize(type: Class<T>, value: String): T = decode(type, value)!!
}
