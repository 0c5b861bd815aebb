/*
 * Holds a single Store, created through StoreFactory once per holder instance.
 */
package app.compose.size

import app.threading.Store
import app.threading.StoreFactory

class StoreHolder {
    val store: Store = StoreFactory.create()
}
