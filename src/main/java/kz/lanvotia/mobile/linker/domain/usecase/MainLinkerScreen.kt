package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Parameterless singleton destination that opens without requiring the user to sign in.
 */
data object MainLinkerScreen : LinkerScreen(false)
