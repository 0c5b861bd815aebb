package androidx.compose.runtime

// Compose runtime's updateChangedFlags under its obfuscated name (l_2.j); it is @PublishedApi
// internal, called by compiled Compose code.
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
object l_2 {
    fun j(flags: Int): Int = updateChangedFlags(flags)
}
