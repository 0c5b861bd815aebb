/*
 * Size resolver tied to one View, reporting whether it has a size.
 */
package size

import android.view.View

interface ViewSizeResolver<T : View> : SizeResolver {
    val view: T
    fun hasSize(): Boolean
}
