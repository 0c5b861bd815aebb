package kz.lanvotia.superapp.profile.editAddress

import map.MapCameraState
import state.MutableValue

/**
 * Keeps the shared moving flag in step with the camera; every camera update overwrites it.
 */
fun MapMovingLambda(
    cameraIsCameraMovingState: MutableValue<Boolean>
) = { mapCameraState: MapCameraState -> updateMapCamera(cameraIsCameraMovingState, mapCameraState) }

private fun updateMapCamera(
    cameraIsCameraMovingState: MutableValue<Boolean>,
    mapCameraState: MapCameraState
) {
    cameraIsCameraMovingState.value = mapCameraState.isMoving
}
