/*
 * Loads remote images into ImageViews through Glide or Coil. buildImageUrl turns a relative image
 * path into a full URL on one of two hosts with a size-specific segment, and loadImage uses it
 * with a placeholder fallback. loadCoilImage builds one Coil loader lazily and keeps it in the
 * shared imageLoader2 for later calls.
 */
package app.ui3

import android.widget.ImageView
import app.resources9.DrawableIds
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import com.bumptech.glide.Glide
import glidemodule.AppRequestManager
import imaging.ImageLoading
import kz.lanvotia.base.models.ImageSize
import timber.log.Timber

/**
 * Null or blank input gives null. Otherwise the result is the chosen base, the fixed images path,
 * size.getPath() and imageUrl, joined with no added separators.
 */
fun buildImageUrl(imageUrl: String?, size: ImageSize, useCDN: Boolean): String? {
    if (imageUrl.isNullOrBlank()) return null
    if (imageUrl.isEmpty()) return null

    val baseUrl = if (useCDN) {
        "https://api.store.example/"
    } else {
        "https://bapi.store.example/"
    }

    return baseUrl + "f3/api/v1/images/" + size.getPath() + imageUrl
}

fun ImageView.loadImage(
    imageUrl: String?,
    size: ImageSize = ImageSize.DEFAULT,
    useCDN: Boolean = true,
    placeholder: Int = DrawableIds.placeholder_product
) {
    val uri: String? = buildImageUrl(
        imageUrl = imageUrl,
        size = size,
        useCDN = useCDN
    )
    // With no URL, the placeholder drawable itself is loaded into the view.
    if (uri.isNullOrEmpty()) {
        Glide.with(this)
            .load(placeholder)
            .into(this)
    } else {
        Glide.with(this)
            .load(uri)
            .y(placeholder)
            .h(ImageLoading.featureImageTransform)
            .into(this)
    }
}

fun ImageView.loadCoilImage(url: String) {
    val context = this.context

    // The loader, with an SVG decoder registered, is built only on the first call and stored in
    // imageLoader2. Later calls reuse it.
    var imageLoader = imageLoader2
    if (imageLoader == null) {
        imageLoader = coil.c_2.a_2(context)
            .apply {
                f = coil.a_2.a_3()
                    .apply { a(SvgDecoder.a_2(0)) }
                    .d()
            }
            .a()
        imageLoader2 = imageLoader
    }

    imageLoader.a(
        ac.g_2.a_2(this.context)
            .apply {
                v = CachePolicy.ENABLED
                b()
                c(200)
                c = url
                e = object : ac.g_2.b_2 {
                    override fun onCancel() { }
                    override fun onError() { }
                    override fun onStart() { }
                    override fun onSuccess() {
                        Timber.b("Coil onSuccess")
                    }
                }
                e(this@loadCoilImage)
            }
            .a()
    )
}

/**
 * The cast assumes Glide.with returns an AppRequestManager; otherwise it throws
 * ClassCastException.
 */
fun ImageView.loadGlideImage(url: String) {
    (Glide.with(this) as AppRequestManager)
        .loadUrl(url)
        .into(this)
}
