package fs

// dagger.internal.Provider under the obfuscated name (a_2) that the SDK's module factories take their
// providers as; inject.Provider extends it, so the component's providers pass to those factories.
interface a_2<T> : dagger.internal.Provider<T>
