package maplisteners

import com.yandex.mapkit.map.Map

class CameraMoveCallback(
    val mode: Int,
    val onCompleted: () -> Unit,
) : Map.CameraCallback {

    /**
     * onCompleted runs only when the move actually finished; an interrupted move calls nothing.
     */
    override fun onMoveFinished(finished: Boolean) {
        // mode tells which screen created the callback: 0 checkout store map, 1 inventory map, else edit address map
        when (mode) {
            0 -> {
                if (finished) {
                    onCompleted.invoke()
                }
            }
            1 -> {
                if (finished) {
                    onCompleted.invoke()
                }
            }
            else -> {
                if (finished) {
                    onCompleted.invoke()
                }
            }
        }
    }

}
