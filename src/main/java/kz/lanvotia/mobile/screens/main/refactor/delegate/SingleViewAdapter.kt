package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** A row of the older main list's inner lists: it makes its own view. */
fun interface SingleViewItem {
    fun createView(parent: ViewGroup): View
}

/** An inner list whose rows are the views that [toItem] makes of its [items]. */
class SingleViewAdapter<T>(private val toItem: (T) -> SingleViewItem) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val frame = holder.itemView as FrameLayout
        frame.removeAllViews()
        frame.addView(toItem(items[position]).createView(frame))
    }
}
