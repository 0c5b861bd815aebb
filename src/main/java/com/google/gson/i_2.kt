package com.google.gson

// Gson's JsonObject under the obfuscated name the in-app deserializer takes it by.
typealias i_2 = JsonObject
