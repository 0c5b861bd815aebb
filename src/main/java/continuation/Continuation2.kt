package continuation

/** Kotlin's Continuation under the name coroutines.CompletedContinuation implements. */
typealias Continuation2<T> = kotlin.coroutines.Continuation<T>
