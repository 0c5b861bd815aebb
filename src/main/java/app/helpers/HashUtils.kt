package app.helpers

import size.Dimension
import size.Size2
import size.ViewSizeResolver

/** What size.PreDrawListener asks for a view's laid-out size. */
object HashUtils {
    /** The view's size less its padding, or null while a side is not laid out yet. */
    fun measuredSize(resolver: ViewSizeResolver<*>): Size2? {
        val v = resolver.view
        val w = v.width - v.paddingLeft - v.paddingRight
        val h = v.height - v.paddingTop - v.paddingBottom
        if (w <= 0 || h <= 0) return null
        return Size2(Dimension.Px(w), Dimension.Px(h))
    }
}
