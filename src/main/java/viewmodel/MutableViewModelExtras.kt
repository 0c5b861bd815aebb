/*
 * A writable extras store: it copies the initial entries once at construction, then reads and
 * writes its own map by typed key.
 */
package viewmodel

class MutableViewModelExtras(
    initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras
) : ViewModelExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtraKey<T>): T? {
        return map[key] as? T
    }

    operator fun <T> set(key: ExtraKey<T>, value: T) {
        map[key] = value
    }
}
