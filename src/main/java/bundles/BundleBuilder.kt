package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments for a screen or a fragment result, from key-value pairs (androidx.core's bundleOf). */
object BundleBuilder {
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    fun buildBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
