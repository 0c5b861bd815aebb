package steps

// The identification's shared photo step is vision.PhotoStepState; the document detector names it here.
typealias PhotoStepState = vision.PhotoStepState
