package app.justification

import android.text.StaticLayout
import androidx.annotation.RequiresApi

/** Hands StaticLayout.Builder's justification mode (API 26) on to the framework. */
internal object JustificationCompat {
    @RequiresApi(26)
    fun setJustificationMode(builder: StaticLayout.Builder, mode: Int) {
        builder.setJustificationMode(mode)
    }
}
