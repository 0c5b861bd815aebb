package kz.lanvotia.ui.utils.binding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are view bindings made by [inflate]; subclasses fill a row in [bind]. */
abstract class BaseBindingAdapter<Item, V : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup, Boolean) -> V) :
    RecyclerView.Adapter<BaseBindingAdapter.Holder<V>>() {

    private var items = emptyList<Item>()

    open fun bind(item: Item, binding: V, position: Int) {}

    val currentList: List<Item> get() = items

    /** Replaces the whole list. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<V>, position: Int) = bind(items[position], holder.binding, position)

    class Holder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
}
