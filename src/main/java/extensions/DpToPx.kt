package extensions

import android.content.res.Resources

/** This many density-independent pixels in the screen's pixels. */
fun Number.dpToPx(): Float = toFloat() * Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Int): Float = dp.dpToPx()
