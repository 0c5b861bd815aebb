/*
 * Binds the stories row by placing a StoriesView inside the holder's parent frame layout. The view
 * is rebuilt only when the bound item's id differs from the last one built. A rebuild removes the
 * earlier stories view, found by a shared generated id, and adds a new one with a grey label
 * colour. If the skeleton is still visible, it also posts StoriesShowRunnable after 1500 ms and
 * attaches a StoriesLayoutListener.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.view.View
import androidx.core.view.iterator
import colorutils.ColorHex
import com.belritix.stories.views.StoriesView
import androidx.core.content.ContextCompat
import app.binding.GalleryFrameBinding
import kz.lanvotia.mobile.R
import mainadapter.StoriesItem
import mainadapter.StoriesLayoutListener
import mainadapter.StoriesShowRunnable

class StoriesBind(
    val holder: AdapterDelegateViewBindingViewHolder<StoriesItem, GalleryFrameBinding>,
) : Function1<List<Any>, Unit> {

    /**
     * Id of the item the current StoriesView was built for. It is null before the first bind, so
     * the first bind always builds a view.
     */
    private var lastId: String? = null

    override fun invoke(list: List<Any>) {

        // The stories view is rebuilt only when the bound item id changes
        if (lastId != holder.item.id) {
            with(holder.binding) {
                // Takes off the view left from an earlier item, matched by
                // StoriesDelegates.generatedViewId, so stories views do not pile up across
                // rebinds.
                for (child in holder.binding.parentFrameLayout) {
                    if (child.id == StoriesDelegates.generatedViewId) {
                        holder.binding.parentFrameLayout.removeView(child)

                    }
                }

                val galleryView = StoriesView(holder.context, holder.item.id, true)
                galleryView.id = StoriesDelegates.generatedViewId
                // Resolves pds_grey_75 to a colour int and formats it as a '#'-prefixed hex
                // string, the form label_font_color is given here.
                galleryView.settings.label_font_color =
                        "#${
                            ColorHex.toHex(
                                ContextCompat.getColor(holder.context, R.color.pds_grey_75)
                            )
                        }"

                holder.binding.parentFrameLayout.addView(galleryView)

                if (storiesSkeletonView.root.visibility == View.VISIBLE) {
                    holder.binding.frameRoot.postDelayed(StoriesShowRunnable(holder  ), 1500)
                }

                galleryView.viewTreeObserver.addOnGlobalLayoutListener(
                    StoriesLayoutListener(galleryView, holder)
                )
                lastId = holder.item.id

            }
        }
    }
}
