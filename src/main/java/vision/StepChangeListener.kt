package vision

import kz.lanvotia.verification.mlvisionutils.PhotoStepListener

/** Told by a frame processor that the current photo step's subject is in place. */
interface StepChangeListener {
    fun onStepDetected(currentStep: PhotoStepListener.Steps)
}
