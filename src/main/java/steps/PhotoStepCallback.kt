package steps

// The identification's step listener is vision.StepChangeListener; the document detector names it here.
typealias PhotoStepCallback = vision.StepChangeListener
