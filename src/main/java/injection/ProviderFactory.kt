package injection

import dagger.internal.DoubleCheck

// The SDK component's provider wrappers: scoped = Dagger's DoubleCheck.provider (one instance for the
// component's life), binding = a @Binds of an implementation under its interface (the same provider).
object ProviderFactory {
    @JvmStatic
    fun <T> scoped(delegate: dagger.internal.Provider<T>): inject.Provider<T> {
        val single = DoubleCheck.provider(delegate)
        return inject.Provider { single.get() }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> binding(delegate: inject.Provider<out T>): inject.Provider<T> = delegate as inject.Provider<T>
}
