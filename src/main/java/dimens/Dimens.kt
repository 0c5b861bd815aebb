package dimens

import app.ui.layout.dpToPx

/** This many dp in the screen's pixels. */
val Int.dp: Float get() = dpToPx(this)
