package webui

/** Touching a web screen's content stops its sheet following drags (the super app's disable listener). */
typealias TouchDisableListener = app.superapp.touch.SuperAppTouchDisableListener
