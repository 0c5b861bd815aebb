package immutable

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toImmutableList as immutable

// kotlinx.collections.immutable under the renamed package that the code imports, with the renamed
// names of its builders.
typealias ImmutableList<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias ImmutableList2<E> = kotlinx.collections.immutable.ImmutableList<E>

fun <T> Iterable<T>.toImmutableList() = immutable()
fun <T> Iterable<T>.toImmutable() = immutable()
fun <T> Iterable<T>.toImmutableList2() = immutable()
fun <T> Iterable<T>.toImmutableCacheList() = immutable()
fun <T> Iterable<T>.toPersistentCacheList() = toPersistentList()
fun <E> immutableListOf(vararg elements: E) = persistentListOf(*elements)

object ImmutableLists {
    fun <T> of(elements: Iterable<T>) = elements.immutable()
    fun <T> fromIterable(elements: Iterable<T>) = elements.immutable()
    fun <T> toImmutableList(elements: Iterable<T>) = elements.immutable()
}
