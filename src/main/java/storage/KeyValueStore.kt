package storage

/** A small persistent key-value store of longs (SharedPreferencesStore keeps it in SharedPreferences). */
interface KeyValueStore {
    fun getLong(key: String, default: Long): Long
    fun putLong(value: Long, key: String): Boolean
    fun remove(key: String)
}
