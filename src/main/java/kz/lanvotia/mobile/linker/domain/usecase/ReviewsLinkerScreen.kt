package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Parameterless singleton destination that requires sign-in, unlike the sku-based review screen.
 */
data object ReviewsLinkerScreen : LinkerScreen(true)
