package app.threading

/** Written: app.compose.size.StoreHolder makes one store with StoreFactory.create() and calls no member of it. */
class Store

object StoreFactory {
    fun create(): Store = Store()
}
