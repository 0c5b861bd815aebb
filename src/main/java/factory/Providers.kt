package factory

// The SDK component's scoped (DoubleCheck) and instance providers, as the component holds them.
typealias ScopedProvider = dagger.internal.Provider<Any?>
typealias InstanceProvider = dagger.internal.Provider<Any?>
