package vision

/** Told by a frame processor that it has finished with a frame. */
interface DetectionCompleteListener {
    fun onDetectionFinished()
}
