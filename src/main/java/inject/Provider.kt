package inject

// dagger.internal.Provider under the renamed package the SDK's component holds its providers as: one
// type for fs.a_2 (module factories) and dagger.internal.Provider (the other factories) alike.
fun interface Provider<T> : fs.a_2<T>
