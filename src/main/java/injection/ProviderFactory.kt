package injection

import dagger.internal.DoubleCheck

// The SDK component's provider wrappers: scoped = Dagger's DoubleCheck.provider (one instance for the
// component's life), binding = a @Binds of an implementation under its interface (the same provider).
object ProviderFactory {
    @JvmStatic
    fun <T> scoped(delegate: dagger.internal.Provider<T>): dagger.internal.Provider<T> = DoubleCheck.provider(delegate)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> binding(delegate: dagger.internal.Provider<out T>): dagger.internal.Provider<T> = delegate as dagger.internal.Provider<T>
}
