package app.threading

// kotlinx.coroutines' Deferred under the obfuscated name MobileApi's older calls return.
typealias d0_2<T> = kotlinx.coroutines.Deferred<T>
