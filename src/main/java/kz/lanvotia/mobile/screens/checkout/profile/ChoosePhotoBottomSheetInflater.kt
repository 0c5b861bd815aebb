/*
 * Inflates the choose-picture sheet layout and wraps it in a BottomSheetChoosePicktureBinding once
 * every required child has been found. The view is always inflated detached and is added to
 * viewGroup only when asked, so the parent still supplies the layout params. Lookups run in order,
 * with id tracking the current one. The first missing view leaves the labeled block, and its
 * resource name goes into a NullPointerException. The buttons container, both dividers and
 * transparent are only checked, while the four buttons and the root go into the binding.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.BottomSheetChoosePicktureBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton

internal object ChoosePhotoBottomSheetInflater : (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetChoosePicktureBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, addToViewGroup: Boolean): BottomSheetChoosePicktureBinding {
        val view = inflater.inflate(R.layout.bottom_sheet_choose_pickture, viewGroup, false)
        if (addToViewGroup) {
            // If addToViewGroup is true while viewGroup is null, this throws NullPointerException
            // before any lookup runs.
            viewGroup!!.addView(view)
        }
        var id: Int
        id = R.id.buttons
        // Leaving this block means the view with the current id is missing
        run lookup@{
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = R.id.cancel
            val cancel: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.divider
            ViewBindings.findChildViewById<android.view.View>(view, id) ?: return@lookup
            id = R.id.divider2
            ViewBindings.findChildViewById<android.view.View>(view, id) ?: return@lookup
            id = R.id.pick_from_gallery
            val pickFromGallery: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.take_picture
            val takePicture: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.take_video
            val takeVideo: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.transparent
            ViewBindings.findChildViewById<android.view.View>(view, id) ?: return@lookup
            // Throws ClassCastException if the inflated layout's root is not a ConstraintLayout.
            val root: ConstraintLayout = view as ConstraintLayout
            return BottomSheetChoosePicktureBinding(
                root,
                cancel,
                pickFromGallery,
                takePicture,
                takeVideo,
            )
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
