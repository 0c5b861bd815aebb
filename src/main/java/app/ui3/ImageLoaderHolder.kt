package app.ui3

import coil.RealImageLoader

/**
 * Shared loader set by loadCoilImage; null until its first call.
 */
@JvmField
var imageLoader2: RealImageLoader? = null
