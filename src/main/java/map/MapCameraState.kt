package map

/** The map camera as its listener sees it: whether it is still moving. */
class MapCameraState(val isMoving: Boolean)
