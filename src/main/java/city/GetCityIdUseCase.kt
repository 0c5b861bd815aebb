package city

// The city id use case is app.city.CityDataStoreHolder; this package's importers name it here.
typealias GetCityIdUseCase = app.city.CityDataStoreHolder
