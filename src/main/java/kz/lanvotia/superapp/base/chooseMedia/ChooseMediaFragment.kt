package kz.lanvotia.superapp.base.chooseMedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.superapp.base.SelectPhotoBottomSheet

/**
 * Bottom sheet offering camera, file or gallery; the caller reads which key is set in the result
 * bundle.
 */
class ChooseMediaFragment : BottomSheetDialogFragment() {

    // Cleared once a choice has been reported, so that onDestroy does not report a dismiss as well.
    private var sendDismissResult = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        setContent {
            // Each callback clears the flag, posts a bundle holding exactly one true key, then
            // pops this destination.
            SelectPhotoBottomSheet(
                takePhoto = {
                    sendDismissResult = false

                    setFragmentResult(
                        "CHOOSE_MEDIA_RESULT",
                        bundleOf("takePhoto" to true),
                    )
                    findNavController().popBackStack()
                },
                chooseFile = {
                    sendDismissResult = false
                    setFragmentResult(
                        "CHOOSE_MEDIA_RESULT",
                        bundleOf("chooseFile" to true),
                    )
                    findNavController().popBackStack()
                },
                chooseMedia = {
                    sendDismissResult = false

                    setFragmentResult(
                        "CHOOSE_MEDIA_RESULT",
                        bundleOf("chooseMedia" to true),
                    )

                    findNavController().popBackStack()
                },
                dismiss = {
                    sendDismissResult = false
                    setFragmentResult(
                        "CHOOSE_MEDIA_RESULT",
                        bundleOf("dismiss" to true),
                    )
                    findNavController().popBackStack()
                },
            )

        }

    /**
     * Fires on every destroy other than a configuration change, including a back press, an outside
     * tap or a swipe-away that bypasses
     * the sheet's own callbacks, so the listener always hears an outcome.
     */
    override fun onDestroy() {
        super.onDestroy()

        // A button press clears the flag before popping, so each sheet reports exactly one result
        // under "CHOOSE_MEDIA_RESULT".
        if (sendDismissResult && activity?.isChangingConfigurations != true) {
            setFragmentResult(
                "CHOOSE_MEDIA_RESULT",
                bundleOf("dismiss" to true),
            )
        }
    }
}
