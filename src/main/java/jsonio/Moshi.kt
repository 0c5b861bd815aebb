package jsonio

// Moshi's classes under the renamed package that the code imports.
typealias JsonWriter = com.squareup.moshi.JsonWriter
