package app.superapp

typealias SuperAppManager = superapp.SuperAppManager
