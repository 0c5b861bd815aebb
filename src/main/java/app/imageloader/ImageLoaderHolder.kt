/*
 * Holds one shared ImageLoader for the process and creates it on first request using
 * double-checked locking. If the application object implements ImageLoaderProvider, its loader is
 * used; otherwise a default loader is built from the passed context.
 */
package app.imageloader

import android.content.Context
import coil.ImageLoader

object ImageLoaderHolder {
    /**
     * Volatile so that a loader published by one thread is seen by the unsynchronized read at the
     * start of getImageLoader.
     */
    @Volatile
    var imageLoader: ImageLoader? = null

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        return imageLoader ?: synchronized(this) {
            // Checked again inside the lock so that two threads racing past the first null check
            // do not build two loaders.
            imageLoader ?: run {
                val applicationContext = context.applicationContext
                val provider = applicationContext as? ImageLoaderProvider

                val newImageLoader = provider?.getImageLoader() ?:
                        ImageLoader.Builder(context)
                            .build()

                imageLoader = newImageLoader
                newImageLoader
            }
        }
    }
}
