package util

// Moshi's internal Util under the renamed package that the generated adapters import.
typealias Util = com.squareup.moshi.internal.Util
