/*
 * Base RecyclerView adapter that inflates one ViewBinding per view holder and leaves row binding
 * to bindItem, which subclasses override. Each holder stores a reference to bindItem, so
 * onBindViewHolder only looks up items[position] and calls it through the holder. Callers replace
 * the data through updateItems, which rebinds every row.
 */
package kz.lanvotia.ui.utils.binding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingBasicRvAdapter<Item, V : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup, Boolean) -> V) :
    RecyclerView.Adapter<BindingBasicRvAdapter.BindingViewHolder<Item, V>>() {

    /**
     * Read by getItemCount and onBindViewHolder and replaced only by updateItems, so positions
     * must index into this list.
     */
    protected var items = emptyList<Item>()

    final override fun getItemCount(): Int {
        return items.size
    }

    open fun bindItem(item: Item, binding: V, position: Int) {}

    final override fun onBindViewHolder(viewHolder: BindingViewHolder<Item, V>, position: Int) {
        val item = items[position]
        viewHolder.bind(item, viewHolder.binding, position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Item, V> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the holder's view to the parent
        // itself.
        val binding = inflate(inflater, parent, false)
        return BindingViewHolder(binding, ::bindItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Item>?) {
        // A null list is stored as empty, so the adapter shows no rows.
        this.items = items ?: emptyList()
        // Rebinds every row without item animations, whatever changed.
        notifyDataSetChanged()
    }

    class BindingViewHolder<Item, V : ViewBinding>(val binding: V , val bind: (Item, V, Int) -> Unit) : RecyclerView.ViewHolder(binding.root)
}
