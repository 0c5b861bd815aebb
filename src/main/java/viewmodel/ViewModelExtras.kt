/*
 * The base holder of extras keyed by ExtraKey. EmptyExtras answers null for every key.
 */
package viewmodel

abstract class ViewModelExtras {

    internal val map = mutableMapOf<ExtraKey<*>, Any?>()

    abstract operator fun <T> get(key: ExtraKey<T>): T?

    interface ExtraKey<T>

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: ExtraKey<T>): T? = null
    }
}
