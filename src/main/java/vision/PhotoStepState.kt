package vision

import androidx.lifecycle.MutableLiveData
import kz.lanvotia.verification.mlvisionutils.PhotoStepListener.Steps

/** The identification's photo step, shared by its screen and its frame processors. */
object PhotoStepState {
    val currentStep = MutableLiveData<Steps>()

    /** After the photo of [step]: the document's front, its back, the face in the oval, then finished. */
    fun moveToNextStep(step: Steps) {
        currentStep.value = when (step) {
            Steps.DOC_FRONT -> Steps.DOC_BACK
            Steps.DOC_BACK -> Steps.FACE_IN_OVAL
            else -> Steps.FINISHED
        }
    }
}
