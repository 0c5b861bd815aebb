package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Parameterless singleton destination whose isAuthRequired flag demands a signed-in user.
 */
data object NotificationsLinkerScreen : LinkerScreen(true)
