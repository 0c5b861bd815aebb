package moshiapi

// Moshi's classes under the renamed package that the code imports.
typealias Json = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Types = com.squareup.moshi.Types
