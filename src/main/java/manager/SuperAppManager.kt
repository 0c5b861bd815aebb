package manager

typealias SuperAppManager = superapp.SuperAppManager
