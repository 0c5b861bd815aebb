package o20

import app.marketing.api.MarketingApi

/** The marketing banner of the product page (held by the product details use case): the marketing service's text banner. */
class MarketingBannerUseCase(val source: MarketingApi)
