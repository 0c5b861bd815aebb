package util

/** AndroidX's Consumer under the package name that its importers use. */
typealias Consumer<T> = androidx.core.util.Consumer<T>
