/*
 * Answers every image loading error by asking for a default image, which here is always null
 * because defaultImage is set to null and never reassigned.
 */
package push.image

import android.content.Context
import android.graphics.Bitmap
import mb.BaseBindingFragment
import nb.ValueHolder

internal class DefaultImageErrorHandler : ImageErrorHandler {
    private val defaultImage: Bitmap? = null

    override fun handleError(
        context: Context,
        message: BaseBindingFragment,
        state: ValueHolder,
        error: Throwable,
    ): ImageErrorResult.ApplyDefault = ImageErrorResult.ApplyDefault(defaultImage)
}
