/*
 * Runs on every camera move on the checkout store map, whatever the reason and whether or not the
 * move has finished. It sets the bottom sheet state, makes the sheet non-hideable and hides the
 * store card.
 */
package maplisteners

import android.view.View
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment

class StoreCameraListener(
    val fragment: CheckoutMapStoreFragment,
) : CameraListener {

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        updateReason: CameraUpdateReason,
        isFinished: Boolean,
    ) {
        // update the bottom sheet and hide the store card while the camera moves
        fragment.bottomSheetBehavior?.setState(4)
        fragment.bottomSheetBehavior?.setHideable(false)
        // binding!! throws if the binding is null when the camera moves.
        fragment.binding!!.cardView.visibility = View.GONE
    }

}
