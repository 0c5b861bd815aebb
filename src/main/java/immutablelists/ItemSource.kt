package immutablelists

import kotlinx.collections.immutable.toImmutableList

/** A card's list field: these items as an immutable list. */
fun <T> Iterable<T>.toItemSource() = toImmutableList()
