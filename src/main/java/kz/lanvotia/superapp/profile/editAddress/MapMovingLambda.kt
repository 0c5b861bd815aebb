/*
 * Builds a callback that copies each map camera update's moving flag into the given mutable
 * Boolean state.
 */
package kz.lanvotia.superapp.profile.editAddress

import map.MapCameraState
import androidx.compose.runtime.MutableState

fun MapMovingLambda(
    cameraIsCameraMovingState: MutableState<Boolean>
) = { mapCameraState: MapCameraState -> updateMapCamera(cameraIsCameraMovingState, mapCameraState) }

private fun updateMapCamera(
    cameraIsCameraMovingState: MutableState<Boolean>,
    mapCameraState: MapCameraState
) {
    // Each update overwrites the flag, so it always holds the latest camera value.
    cameraIsCameraMovingState.value = mapCameraState.isMoving
}
