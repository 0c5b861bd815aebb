package modules

/**
 * A module of the app's graph: its provider functions take it as their first argument, and the
 * graph holds one instance of it.
 */
class RepositoryModule
