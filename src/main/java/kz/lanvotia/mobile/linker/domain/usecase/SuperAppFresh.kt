package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Data class carrying a url, so instances are equal when urls match.
 */
data class SuperAppFresh(
    val url: String
) : LinkerScreen(false)
