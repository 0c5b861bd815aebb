package kv

import kotlinx.collections.immutable.persistentListOf

// The empty persistent list of kotlinx.collections.immutable under obfuscated names (g_2.c).
object g_2 {
    @JvmField val c = persistentListOf<Nothing>()
}
