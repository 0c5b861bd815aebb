package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Data class with a url, equal by url, and open without sign-in.
 */
data class SuperAppMarket(
    val url: String
) : LinkerScreen(false)
