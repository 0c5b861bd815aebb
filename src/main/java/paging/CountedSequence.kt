/*
 * Pairs an item count with a lazily produced sequence of items.
 */
package paging

interface CountedSequence<T> {
    val count: Int
    fun items(): kotlin.sequences.Sequence<T>
}
