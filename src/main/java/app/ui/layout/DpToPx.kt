package app.ui.layout

import android.content.res.Resources
import android.util.TypedValue

/** This many density-independent pixels in the screen's pixels (system display metrics). */
fun dpToPx(dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
