package viewutils

/** View sizes: dp in the screen's pixels. */
object ViewBindings {
    fun dpToPx(dp: Int): Float = app.ui.layout.dpToPx(dp)
}
