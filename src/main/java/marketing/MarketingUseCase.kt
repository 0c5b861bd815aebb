package marketing

import app.marketing.api.MarketingApi

/** The store's marketing calls an order's details make (a draw promotion's registration) through [repository]. */
class MarketingUseCase(val repository: MarketingApi)
