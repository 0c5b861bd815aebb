package webui

/** Touching a web screen's top restores whether its sheet follows drags (the super app's reset listener). */
typealias TouchFlagListener = app.superapp.touch.SuperAppTouchResetListener
