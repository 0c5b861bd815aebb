/*
 * Logs the start of each image load through the SDK logger; the message always reads imageUrl=null
 * because the template interpolates a literal null rather than any argument.
 */
package push.image

import android.content.Context
import cloud.galvenor.mobile_sdk.logger.GalvenorLoggerImpl
import mb.BaseBindingFragment
import nb.ValueHolder

internal class ImageLoadingLogger : ImageLoadingListener {
    override fun onLoadingStarted(
        context: Context,
        message: BaseBindingFragment,
        state: ValueHolder,
    ) {
        GalvenorLoggerImpl.b(
            this,
            "Image loading started, imageUrl=${null} (Image upload is not required)",
        )
    }
}
