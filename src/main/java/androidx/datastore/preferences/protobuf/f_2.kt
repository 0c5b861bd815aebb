package androidx.datastore.preferences.protobuf

/** The obfuscated size type that app.compose.size.SizeAndModifier holds (written: it calls no member). */
class f_2
