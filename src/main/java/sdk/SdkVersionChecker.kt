/*
 * Tells whether the device runs Android 13 or a preview build leading to it, and reads SDK
 * extension versions. isAtLeastTiramisu accepts API 33 and above. It also accepts API 32 on a
 * non-release build whose codename sorts at or after TIRAMISU.
 */
package sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * An utility class for determine the device SDK level.
 */
object SdkVersionChecker {

    object ExtensionVersionReader {
        /**
         * The version of the SDK extension [version].
         */
        fun getExtensionVersion(version: Int): Int {
            // SdkExtensions exists only from API 30, so every call in init sits behind that check.
            return SdkExtensions.getExtensionVersion(version)
        }
    }

    @JvmStatic
    fun isAtLeastTiramisu(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        return sdkInt >= 33 ||
                (sdkInt >= 32 && "REL" != Build.VERSION.CODENAME &&
                        "Tiramisu".uppercase(Locale.ROOT).let {
                            // Compares uppercased text. On API 32, codename "Tiramisu" passes,
                            // while "Sv2" fails because S sorts before T.
                            Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= it
                        })
    }

    init {
        // The versions are read but not kept.
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(1000000)
        }
    }
}
