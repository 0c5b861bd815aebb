package dimens

import app.ui.layout.dpToPx

/** This many dp in the screen's pixels. */
val Int.dp: Float get() = dpToPx(this)

/** This many dp (fractional) in the screen's pixels. */
val Float.px: Float
    get() = android.util.TypedValue.applyDimension(1, this, android.content.res.Resources.getSystem().displayMetrics)
