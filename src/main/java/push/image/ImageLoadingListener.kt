/*
 * Declares a callback for the start of image loading, given the context, message and state.
 */
package push.image

import android.content.Context
import mb.BaseBindingFragment
import nb.ValueHolder

public interface ImageLoadingListener {
    public fun onLoadingStarted(
        context: Context,
        message: BaseBindingFragment,
        state: ValueHolder,
    )

    public object Holder
}
