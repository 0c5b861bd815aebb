package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** Spaces a row's items [offset] pixels apart (after each item but the last). */
class ItemDecorationOffset(private val offset: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = offset.roundToInt()
    }
}

/** [dp] in whole pixels of this context's screen. */
fun Context.dpToPxRound(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/** [dp] in pixels of this context's screen. */
fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/** The theme's colours. */
object Palette {
    /** The theme's primary colour (colorPrimary). */
    fun primary(context: Context): Int =
        TypedValue().also { context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
}

/** Clips the image to a circle inside a ring [borderSizePx] wide of [borderColor]. */
fun ImageView.circular(borderSizePx: Int, borderColor: Int) {
    background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setStroke(borderSizePx, borderColor) }
    setPadding(borderSizePx, borderSizePx, borderSizePx, borderSizePx)
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
    }
    clipToOutline = true
}
