package app.threading

/** The store that app.compose.size.StoreHolder makes with StoreFactory.create(). */
class Store

object StoreFactory {
    fun create(): Store = Store()
}
