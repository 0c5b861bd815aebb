package app.threading

// kotlinx.coroutines' CoroutineScope under the obfuscated name the bottom sheets' callback takes.
typealias a0_2 = kotlinx.coroutines.CoroutineScope
