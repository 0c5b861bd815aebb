package i1

// androidx.compose.foundation.lazy.LazyItemScope under its obfuscated name.
typealias o_2 = androidx.compose.foundation.lazy.LazyItemScope
