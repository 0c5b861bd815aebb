/*
 * Lists extra subcategory titles as rows, and a tap passes only the item's id to the callback.
 */
package kz.lanvotia.catalog.adapters

import android.view.View
import kz.lanvotia.catalog.databinding.ItemSubcategoryTitleBinding
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter
import menu.MenuExtraSubcategory

class MenuExtraSubcategoryAdapter(
    private val onCategoryClick: (String) -> Unit
) : BindingBasicRvAdapter<MenuExtraSubcategory, ItemSubcategoryTitleBinding>(ItemSubcategoryTitleBinding::inflate) {

    override fun bindItem(item: MenuExtraSubcategory, binding: ItemSubcategoryTitleBinding, position: Int) {
        super.bindItem(item, binding, position)
        binding.categoryTitle.text = item.title
        binding.root.setOnClickListener {
            onCategoryClick(item.id)
        }
        // The last row hides its divider, so with three items rows 0 and 1 show one and row 2 does
        // not.
        binding.dividerBottom.visibility = if (position != items.size - 1) View.VISIBLE else View.GONE
    }
}
