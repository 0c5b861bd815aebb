package commerce

/** The catalogue's service as lanvotia/di's AppModule makes it; nothing calls a member of it. */
interface CatalogApi

typealias CheckoutService = service.CheckoutService
