package collections

// kotlinx.collections.immutable under the renamed package that the code imports.
typealias ImmutableList<E> = kotlinx.collections.immutable.ImmutableList<E>

fun <T> List<T>.asImmutableList(): ImmutableList<T> = kotlinx.collections.immutable.persistentListOf<T>().addAll(this)

fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> = kotlinx.collections.immutable.persistentListOf<T>().addAll(this.toList())
