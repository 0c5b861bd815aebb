/*
 * Sets a StaticLayout builder's justification mode through JustificationCompat; it may only be
 * called on API 26 or later.
 */
package app.textlayout

import android.text.StaticLayout
import androidx.annotation.RequiresApi
import app.justification.JustificationCompat

@RequiresApi(26)
internal fun applyJustificationMode(builder: StaticLayout.Builder, mode: Int) {
    JustificationCompat.setJustificationMode(builder, mode)
}
