/*
 * Lets the application object supply its own ImageLoader to ImageLoaderHolder.
 */
package app.imageloader

import coil.ImageLoader

public interface ImageLoaderProvider {
    fun getImageLoader(): ImageLoader
}
