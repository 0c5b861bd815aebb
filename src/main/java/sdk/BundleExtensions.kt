package sdk

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * An utility class for work with [Bundle].
 */
object BundleExtensions {
    /**
     * Inserts an [Size] value into the mapping of the underlying [Bundle], replacing
     * any existing value for the given key.
     */
    @JvmStatic
    fun Bundle.putSize(key: String, value: Size?) {
        // Member functions win over extensions, so this calls Bundle's own putSize, not itself.
        putSize(key, value)
    }

    /**
     * Inserts an [SizeF] value into the mapping of the underlying [Bundle], replacing
     * any existing value for the given key.
     */
    @JvmStatic
    fun Bundle.putSizeF(key: String, value: SizeF?) {
        // Member functions win over extensions, so this calls Bundle's own putSizeF.
        putSizeF(key, value)
    }
}
