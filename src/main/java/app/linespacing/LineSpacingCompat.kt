package app.linespacing

import android.text.StaticLayout
import androidx.annotation.RequiresApi

/** Hands StaticLayout.Builder's fallback line spacing (API 28) on to the framework. */
internal object LineSpacingCompat {
    @RequiresApi(28)
    fun setUseLineSpacingFromFallbacks(builder: StaticLayout.Builder, enabled: Boolean) {
        builder.setUseLineSpacingFromFallbacks(enabled)
    }
}
