package jsonutil

import com.squareup.moshi.JsonReader

// Moshi's internal Util under the renamed package that the generated adapters import (an object,
// since some adapters import its members).
object Util {
    @JvmField val DEFAULT_CONSTRUCTOR_MARKER = com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader) =
        com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader)
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader) =
        com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader)
}
