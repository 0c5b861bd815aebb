package event

typealias Event<T> = events.Event<T>
typealias Event2<T> = events.Event<T>

typealias EventObserver<T> = events.EventObserver<T>
