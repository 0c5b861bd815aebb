package x1

/** Stands for kotlinx.coroutines' DisposableHandle (one dispose()) under this package's name. */
typealias Disposable = kotlinx.coroutines.DisposableHandle
