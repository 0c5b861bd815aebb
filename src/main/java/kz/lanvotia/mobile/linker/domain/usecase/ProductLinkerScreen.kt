package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Destination identified only by its sku string, shown without needing sign-in.
 */
class ProductLinkerScreen(
    val sku: String
) : LinkerScreen(false)
