package filters

typealias ChosenFilterRepository = repository.ChosenFilterRepository
