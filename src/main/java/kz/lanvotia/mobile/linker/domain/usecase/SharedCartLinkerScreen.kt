package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Destination keyed by a single id string and openable without sign-in.
 */
class SharedCartLinkerScreen(
    val id: String
) : LinkerScreen(false)
