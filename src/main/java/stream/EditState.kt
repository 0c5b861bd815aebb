package stream

import kotlinx.coroutines.flow.Flow

/** The answers of the profile editing's saves, as they come. */
typealias EditState<T> = Flow<T>
