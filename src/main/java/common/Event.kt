package common

typealias Event<T> = events.Event<T>
typealias Event2<T> = events.Event<T>
