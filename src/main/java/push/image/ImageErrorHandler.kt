/*
 * Declares the contract for turning an image loading error into a result; implementations can
 * answer only with ApplyDefault.
 */
package push.image

import android.content.Context
import mb.BaseBindingFragment
import nb.ValueHolder

public interface ImageErrorHandler {

    public fun handleError(
        context: Context,
        message: BaseBindingFragment,
        state: ValueHolder,
        error: Throwable,
    ): ImageErrorResult.ApplyDefault

    public object Holder
}
