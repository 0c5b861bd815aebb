package payment

/** A payment category of the store's answer (code, name, visible, image, children): checkout's Category2. */
typealias Category = app.checkout3.Category2
