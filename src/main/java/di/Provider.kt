package di

/** The javax.inject provider (Dagger's) under the name the view-model factory imports. */
typealias Provider<T> = javax.inject.Provider<T>
