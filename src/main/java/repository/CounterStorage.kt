/*
 * Synchronous read and write of an integer count per string key.
 */
package repository

interface CounterStorage {
    fun getCount(key: String): Int

    fun setCount(count: Int, key: String)
}
