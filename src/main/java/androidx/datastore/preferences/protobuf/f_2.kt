package androidx.datastore.preferences.protobuf

/** The obfuscated size type that app.compose.size.SizeAndModifier holds. */
class f_2
