/*
 * Resolves a square size from the Context's display metrics; equality and hash follow the wrapped
 * Context, so equal Contexts give interchangeable resolvers.
 */
package size

import android.content.Context

class ContextSizeResolver(
    val context: Context
) : SizeResolver {

    // Uses the larger screen side for both width and height.
    override suspend fun resolveSize(): Size2 {
        val metrics = context.resources.displayMetrics
        // A 1080 by 2400 pixel screen gives Px(2400) for both sides.
        val maxSize = metrics.widthPixels.coerceAtLeast(metrics.heightPixels)
        val dimension = Dimension.Px(maxSize)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
