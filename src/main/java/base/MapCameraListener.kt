package base

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment

/** The availability map's camera listener: a moving map folds the store list down to its peek. */
class MapCameraListener(
    private val fragment: MapInventoryFragment,
) : CameraListener {

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        updateReason: CameraUpdateReason,
        isFinished: Boolean,
    ) {
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
