package jq

// Moshi's classes under the renamed package that the code imports; f_2, j_2, o_2 and q_2 are the
// same classes under obfuscated names (q_2.d = Types.newParameterizedType).
typealias Json = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Types = com.squareup.moshi.Types
typealias f_2 = com.squareup.moshi.Json
typealias j_2 = com.squareup.moshi.JsonClass
typealias o_2 = com.squareup.moshi.JsonWriter

object q_2 {
    fun d(rawType: java.lang.reflect.Type, vararg typeArguments: java.lang.reflect.Type) = Types.newParameterizedType(rawType, *typeArguments)
}
