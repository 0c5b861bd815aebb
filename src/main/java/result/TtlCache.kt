/*
 * A time-to-live map: put stamps each value with the current time, and get returns the value only
 * while its age is at most ttlMillis.
 */
package result

import kotlin.Pair

class TtlCache<Key : Any,Value>(private val ttlMillis: Long){
    val entries = HashMap<Key, Pair<Value, Long>>()

    operator fun get(key: Key): Value? {
        val entry = entries[key]
        // An age equal to ttlMillis still counts as fresh: with a ttl of 1000, a value put at 5000
        // is returned at 6000 and removed at 6001.
        return if (entry != null && System.currentTimeMillis() - entry.second <= ttlMillis) {
            entry.first
        } else {
            entries.remove(key)
            null
        }
    }

    operator fun set(key: Key, value: Value) = put(key, value)

    fun put(key: Key, value: Value) {
        val currentTime = System.currentTimeMillis()
        entries[key] = Pair(value, currentTime)
    }

}
