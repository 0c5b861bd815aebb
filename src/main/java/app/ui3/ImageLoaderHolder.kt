/*
 * Shared Coil loader, null until loadCoilImage first builds and stores it.
 */
package app.ui3

import coil.ImageLoader

@JvmField
var imageLoader2: ImageLoader? = null
