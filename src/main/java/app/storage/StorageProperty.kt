/*
 * Property delegate that ties a property to one Storage entry under a fixed key. Reads go to
 * storage[clazz, key]; writes call put, passing null through as well.
 */
package app.storage

import kotlin.reflect.KProperty

internal class StorageProperty<T : Any>(
    private val storage: Storage,
    private val key: String,
    private val clazz: Class<T>
){
    operator fun getValue(thisRef: Any, property: KProperty<*>): T? {
        return storage[clazz, key]
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        storage.put(clazz, value, key)
    }
}
