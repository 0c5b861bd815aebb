package airba

// The Airba calls are repository.AirbaRepository; this package's importers name it here.
typealias AirbaRepository = repository.AirbaRepository
