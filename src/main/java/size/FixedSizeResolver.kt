/*
 * Returns the same preset Size2 on every call; resolvers with equal sizes are equal.
 */
package size

class FixedSizeResolver(
    val size: Size2
) : SizeResolver {

    override suspend fun resolveSize(): Size2 {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
