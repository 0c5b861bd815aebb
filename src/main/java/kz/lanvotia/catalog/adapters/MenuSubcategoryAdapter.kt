/*
 * Shows subcategories as expandable rows, each holding a MenuExtraSubcategoryAdapter in its own
 * nested RecyclerView. The shared CategoryState's position marks the single expanded row, and -1
 * means none is expanded. Taps on a row go to SubcategoryClickListener, which changes that state
 * and calls onCategoryClick. Taps on nested items call onSubcategoryClick with the extra id and
 * this row's iconUrl.
 */
package kz.lanvotia.catalog.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import images.load
import app.drawables.CategoryState
import kz.lanvotia.catalog.R
import kz.lanvotia.catalog.databinding.ItemSubCategoryBinding
import menu.MenuSubcategory

/**
 * chosenPosition is held by reference and changed by SubcategoryClickListener, so both always read
 * the same expanded position.
 */
class MenuSubcategoryAdapter(
    val subCatList: ArrayList<MenuSubcategory>,
    val chosenPosition: CategoryState,
    val onCategoryClick: (String, IntArray, Boolean, Int) -> Unit,
    val onSubcategoryClick: (String, String) -> Unit
) : RecyclerView.Adapter<MenuSubcategoryAdapter.ViewHolder>() {
    override fun getItemCount(): Int = subCatList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(subCatList[position]) {
            if (id == "services") {
                holder.binding.categoryIcon.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.services))
            } else {
                holder.binding.categoryIcon.load(icon)
            }
            holder.binding.categoryTitle.text = title
            // A new nested adapter is built on every bind, and its callback pairs the tapped extra
            // id with this subcategory's iconUrl.
            val subcategoryAdapter = MenuExtraSubcategoryAdapter { extraId ->
                onSubcategoryClick(extraId, iconUrl)
            }
            subcategoryAdapter.updateItems(extraSubcategories)
            holder.binding.rvSubcategory.adapter = subcategoryAdapter
            // Every bind resets the nested list, divider, and arrow from chosenPosition, so
            // recycled holders never keep another row's expanded look.
            holder.binding.rvSubcategory.visibility = if (chosenPosition.position != position) View.GONE else View.VISIBLE
            holder.binding.dividerBottom.visibility = if (chosenPosition.position != position) View.GONE else View.VISIBLE
            holder.binding.arrowIcon.rotation = if (chosenPosition.position != position) 0f else 180f
            // The listener captures the position from bind time.
            holder.binding.container.setOnClickListener(SubcategoryClickListener(holder = holder, item = this, position = position, adapter = this@MenuSubcategoryAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ItemSubCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
