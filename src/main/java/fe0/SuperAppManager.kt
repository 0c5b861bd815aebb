package fe0

typealias SuperAppManager = superapp.SuperAppManager
