package jv

import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toImmutableList as immutable

// kotlinx.collections.immutable under the renamed package that the code imports; b_2 and a_2 are the
// same under obfuscated names (a_2 = its extension functions).
typealias ImmutableList<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias ImmutableList2<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias b_2<E> = kotlinx.collections.immutable.ImmutableList<E>

fun <T> Iterable<T>.toImmutableList() = immutable()
fun <T> Iterable<T>.asImmutable() = immutable()

object a_2 {
    fun <T> b(elements: Iterable<T>) = elements.immutable()
    fun <T> c(elements: Iterable<T>) = elements.toPersistentList()
}
