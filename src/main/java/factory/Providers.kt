package factory

// The SDK component's scoped (DoubleCheck) and instance providers, as the component holds them.
typealias ScopedProvider = inject.Provider<Any?>
typealias InstanceProvider = inject.Provider<Any?>
