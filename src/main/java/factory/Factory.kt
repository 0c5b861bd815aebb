package factory

// dagger.internal.Factory under the renamed package the SDK's generated factories implement; it is an
// inject.Provider, so the component can hold a factory as its provider.
interface Factory<T> : dagger.internal.Factory<T>, inject.Provider<T>
