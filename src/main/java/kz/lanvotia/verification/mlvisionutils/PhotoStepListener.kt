package kz.lanvotia.verification.mlvisionutils

/** The identification's photo steps and the prompts shown between them. */
interface PhotoStepListener {
    enum class Steps { DOC_FRONT, DOC_BACK, FACE_IN_OVAL, CLOSE_EYES, CAMERA_AWAY, CAMERA_CLOSER, INTERMEDIATE, FINISHED }
}
