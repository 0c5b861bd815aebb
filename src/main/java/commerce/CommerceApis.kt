package commerce

/** The catalogue's service as lanvotia/di's AppModule makes it. */
interface CatalogApi

typealias CheckoutService = service.CheckoutService
