package lq

import com.squareup.moshi.JsonReader

// Moshi's internal Util under the renamed package that the generated adapters import; b_2 is the
// same class with its members' obfuscated names.
typealias Util = com.squareup.moshi.internal.Util

object b_2 {
    @JvmField val a = Util.NO_ANNOTATIONS
    @JvmField val c = Util.DEFAULT_CONSTRUCTOR_MARKER
    fun f(propertyName: String, jsonName: String, reader: JsonReader) = Util.missingProperty(propertyName, jsonName, reader)
    fun l(propertyName: String, jsonName: String, reader: JsonReader) = Util.unexpectedNull(propertyName, jsonName, reader)
}
