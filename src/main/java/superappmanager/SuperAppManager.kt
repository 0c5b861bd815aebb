package superappmanager

typealias SuperAppManager = superapp.SuperAppManager
