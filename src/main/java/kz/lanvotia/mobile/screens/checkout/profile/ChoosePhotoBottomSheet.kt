/*
 * Bottom sheet offering photo, video and gallery options. Each option runs the callback passed to
 * the constructor and then closes the sheet. The inflater object builds the binding. The two flags
 * hide the photo and video buttons, and when both are false the sheet dismisses itself as soon as
 * its view exists.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.os.Bundle
import android.view.View
import sheet.BaseBottomSheetDialogFragment
import kz.lanvotia.mobile.databinding.BottomSheetChoosePicktureBinding

class ChoosePhotoBottomSheet(
    private val canTakePhoto: Boolean,
    private val canTakeVideo: Boolean,
    private val photoListener: () -> Unit,
    private val videoListener: () -> Unit,
    private val galleryListener: () -> Unit
) : BaseBottomSheetDialogFragment<BottomSheetChoosePicktureBinding>(ChoosePhotoBottomSheetInflater) {

    // Used by the fragment manager on recreation; with no options allowed the sheet closes at once.
    constructor() : this(false, false, {}, {}, {})

    // 0 keeps the dialog's default theme
    override fun getTheme(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() is an ordinary call and does not return from this method, so the listener
        // setup below still runs on the closing sheet.
        if (canTakePhoto.not() && canTakeVideo.not()) dismiss()
        if (canTakePhoto.not()) binding!!.takePicture.visibility = View.GONE
        if (canTakeVideo.not()) binding!!.takeVideo.visibility = View.GONE
        binding!!.takePicture.setOnClickListener {
            photoListener.invoke()
            dismiss()
        }
        binding!!.takeVideo.setOnClickListener {
            videoListener.invoke()
            dismiss()
        }
        binding!!.pickFromGallery.setOnClickListener {
            galleryListener.invoke()
            dismiss()
        }
        binding!!.cancel.setOnClickListener {
            dismiss()
        }
    }
}
