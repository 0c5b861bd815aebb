/*
 * API 33 helpers: one reads the fallback line-spacing flag from a built StaticLayout, and the
 * other wraps the style and word-style ints in a LineBreakConfig and sets it on a builder.
 */
package app.textlayout

import android.text.StaticLayout
import androidx.annotation.RequiresApi

@RequiresApi(33)
internal fun isFallbackLineSpacingEnabled(layout: StaticLayout): Boolean {
    return layout.isFallbackLineSpacingEnabled
}

@RequiresApi(33)
internal fun applyLineBreakConfig(builder: StaticLayout.Builder, lineBreakStyle: Int, lineBreakWordStyle: Int) {
    val config = android.graphics.text.LineBreakConfig.Builder()
        .setLineBreakStyle(lineBreakStyle)
        .setLineBreakWordStyle(lineBreakWordStyle)
        .build()
    builder.setLineBreakConfig(config)
}
