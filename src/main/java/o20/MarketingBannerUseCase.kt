package o20

/** The marketing banner of the product page (held by the product details use case). */
class MarketingBannerUseCase
