package api

/** The marketing service MarketingRepositoryImpl calls: the store's marketing API (marketing/api/v1). */
typealias MarketingService = app.marketing.api.MarketingApi
