/*
 * Passes the fallback line-spacing flag to a StaticLayout builder through LineSpacingCompat; it
 * may only be called on API 28 or later.
 */
package app.textlayout

import android.text.StaticLayout
import androidx.annotation.RequiresApi
import app.linespacing.LineSpacingCompat

@RequiresApi(28)
internal fun applyFallbackLineSpacing(builder: StaticLayout.Builder, enabled: Boolean) {
    LineSpacingCompat.setUseLineSpacingFromFallbacks(builder, enabled)
}
