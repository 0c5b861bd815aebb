/*
 * Declares string lookup by resource id, giving plain, formatted, plural and serializable values,
 * plus setting the locale.
 */
package network

import java.io.Serializable

interface StringResources {
    suspend fun getString(resourceId: Int, formatArgs: Array<out Any> = emptyArray()): String?
    fun getFormattedString(resourceId: Int, vararg format: Any): String
    suspend fun getSerializable(resourceId: Int): Serializable?
    fun setLocale(locale: String)
    suspend fun getPluralString(resourceId: Int, count: Int): String
}
