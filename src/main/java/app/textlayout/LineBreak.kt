package app.textlayout

import android.text.StaticLayout
import androidx.annotation.RequiresApi
import app.di.FragmentInjector

/**
 * Requires API 33; callers must check SDK_INT first.
 */
@RequiresApi(33)
internal fun isFallbackLineSpacingEnabled(layout: StaticLayout): Boolean {
    return layout.isFallbackLineSpacingEnabled
}

/**
 * Builds a line-break config from both styles and applies it to the builder; callers must check
 * SDK_INT >= 33 first.
 */
@RequiresApi(33)
internal fun applyLineBreakConfig(builder: StaticLayout.Builder, lineBreakStyle: Int, lineBreakWordStyle: Int) {
    val config = com.appsflyer.internal.j_2.b()
        .setLineBreakStyle(lineBreakStyle)
        .setLineBreakWordStyle(lineBreakWordStyle)
        .build()
    FragmentInjector.setLineBreakConfig(builder, config)
}
