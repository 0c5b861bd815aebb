package technoapi

/** The app's API whose service points query (config-discovery) DeliveryRepositoryImpl calls. */
typealias TechnoApiService = app.network.api.MobileApi
