package collections

import androidx.compose.runtime.Immutable

/**
 * A read-only list that Compose may treat as stable: it copies its items when made, so its
 * content never changes afterwards. Equal when the items are equal.
 */
@Immutable
class StableList<T> private constructor(private val content: ArrayList<T>) : List<T> by content {
    constructor(items: List<T>) : this(ArrayList(items))

    override fun equals(other: Any?): Boolean = other is List<*> && content == other
    override fun hashCode(): Int = content.hashCode()
    override fun toString(): String = content.toString()
}
