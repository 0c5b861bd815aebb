package bo

// Gson's SerializedName under the renamed package that the code imports (b_2 is its obfuscated name,
// SerializedName and JsonKey the names it is also imported under).
typealias JsonKey = com.google.gson.annotations.SerializedName
typealias b_2 = com.google.gson.annotations.SerializedName
typealias SerializedName = com.google.gson.annotations.SerializedName
