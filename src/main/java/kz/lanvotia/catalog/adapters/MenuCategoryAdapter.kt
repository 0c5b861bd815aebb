/*
 * Binds each MenuCategory into a clickable category tile with its icon, title, and colors.
 * Inflation and the item list come from BindingBasicRvAdapter through
 * ItemCategoryBinding::inflate. The optional color string drives two things: the fill and border
 * of the rounded background, and whether the title and arrow are grey or white.
 */
package kz.lanvotia.catalog.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import extensions.dpToPx
import images.load
import images.loadImageFromRes
import kz.lanvotia.catalog.R
import kz.lanvotia.catalog.databinding.ItemCategoryBinding
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter
import menu.MenuCategory

class MenuCategoryAdapter(
    private val onCategoryClick: (MenuCategory) -> Unit
) : BindingBasicRvAdapter<MenuCategory, ItemCategoryBinding>(ItemCategoryBinding::inflate) {

    override fun bindItem(item: MenuCategory, binding: ItemCategoryBinding, position: Int) {
        super.bindItem(item, binding, position)
        // The "services" id uses a bundled drawable instead of loading imageUrl.
        if (item.id == "services") {
            binding.categoryIcon.loadImageFromRes(resId = R.drawable.new_katalog_services)
        } else {
            binding.categoryIcon.load(item.imageUrl)
        }
        binding.categoryTitle.text = item.title
        binding.root.setOnClickListener {
            onCategoryClick(item)
        }
        // A null or empty color gives grey text on white, while a color such as "#FF0000" gives
        // white text on red.
        val textColorRes = if (item.color.isNullOrEmpty()) {
            R.color.pds_grey_90
        } else {
            R.color.pds_white
        }
        val textColor: Int = binding.root.context.getColor(textColorRes)
        binding.categoryTitle.setTextColor(textColor)
        val bgColor = if (!item.color.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so a
            // non-empty color must be in a format it accepts.
            Color.parseColor(item.color)
        } else {
            ContextCompat.getColor(binding.root.context, R.color.pds_white)
        }
        // If getDrawable returns null, the background and arrow tint are left as they were.
        val drawable = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_rounded_08)
        drawable?.let {
            // mutate() keeps this stroke and fill from spreading to other drawables loaded from
            // the same resource.
            val d = it.mutate()
            if (d is GradientDrawable) {
                // The 1dp border uses the same color as the fill.
                d.setStroke(1.dpToPx().toInt(), ColorStateList.valueOf(bgColor))
            }
            val d2 = it.mutate()
            if (d2 is GradientDrawable) {
                d2.setColor(ColorStateList.valueOf(bgColor))
            }
            binding.container.background = it
            binding.arrowIcon.setColorFilter(textColor)
        }
    }
}
