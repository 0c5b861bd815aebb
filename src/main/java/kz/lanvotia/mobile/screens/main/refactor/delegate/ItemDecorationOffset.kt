package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.content.Context
import android.graphics.Rect
import android.view.View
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
