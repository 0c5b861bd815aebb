package cache

/** Values kept in memory by key for the life of the object that holds the cache. */
class MemoryCache<V : Any> {
    private val entries = java.util.concurrent.ConcurrentHashMap<String, V>()

    fun get(key: String): V? = entries[key]

    fun put(key: String, value: V) {
        entries[key] = value
    }
}
