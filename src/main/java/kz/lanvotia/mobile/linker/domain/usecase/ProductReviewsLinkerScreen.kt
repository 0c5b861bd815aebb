package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Destination keyed by sku like ProductLinkerScreen, also open without sign-in.
 */
class ProductReviewsLinkerScreen(
    val sku: String
) : LinkerScreen(false)
