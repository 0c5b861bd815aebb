package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Parameterless singleton destination that can only be shown after signing in.
 */
data object SuperAppPersonal : LinkerScreen(true)
