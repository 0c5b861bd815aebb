/*
 * Expands or collapses a subcategory row when tapped and animates its arrow. After the animation
 * ends, it asks the adapter to rebind the rows that changed.
 */
package kz.lanvotia.catalog.adapters

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import menu.AnimationEndListener
import menu.MenuSubcategory

internal class SubcategoryClickListener(
    private val holder: MenuSubcategoryAdapter.ViewHolder,
    private val adapter: MenuSubcategoryAdapter,
    private val item: MenuSubcategory,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The previously expanded position is saved before the state changes, so its row can be
        // refreshed afterward.
        val currentPosition = adapter.chosenPosition.position
        // A tap on the expanded category collapses it
        if (adapter.chosenPosition.position == position) {
            adapter.chosenPosition.position = -1
        } else {
            val location = IntArray(2)
            // The tapped row's screen coordinates are passed to onCategoryClick.
            holder.binding.root.getLocationOnScreen(location)
            // True when no row was open or the open row sits below the tap; for example, open 5
            // and tap 2 gives true, while open 1 and tap 3 gives false.
            val isShowAll = currentPosition > position || currentPosition == -1
            adapter.onCategoryClick(item.id, location, isShowAll, position)
            adapter.chosenPosition.position = position
        }
        // Over 100 ms, the arrow turns 0→180 when a row expands and 180→0 when it collapses.
        val objectAnimator =
            if (adapter.chosenPosition.position != -1)
                ObjectAnimator.ofFloat(holder.binding.arrowIcon, "rotation", 0f, 180f)
            else
                ObjectAnimator.ofFloat(holder.binding.arrowIcon, "rotation", 180f, 0f)
        objectAnimator.duration = 100
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
        objectAnimator.addListener(AnimationEndListener {
            // This rebinds the tapped row, and also the old row if a different one was open, so
            // that row collapses.
            adapter.notifyItemChanged(position)
            if (currentPosition != adapter.chosenPosition.position && currentPosition != -1) {
                adapter.notifyItemChanged(currentPosition)
            }
        })
    }
}
