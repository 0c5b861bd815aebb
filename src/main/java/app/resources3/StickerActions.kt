package app.resources3

import androidx.annotation.DrawableRes

/**
 * Sticker view operations; setError accepts null, presumably to clear the error.
 */
interface StickerActions : Resettable {

    fun setTitle(title: String)

    fun setIconRes(@DrawableRes iconRes: Int)

    fun setSubtitle(subtitle: String)

    fun showLoading()

    fun setHint(hint: String)

    fun hideLoading()

    fun setError(error: String?)

    fun setLabel(label: String)

    /** A subcategory bubble chosen (SubcategoryBubbleList); a screen without them ignores it. */
    fun onSubcategorySelected(assigned: String) = Unit

    fun onSubcategoryDeselected(assigned: String) = Unit
}
