package app.threading

// The cart actions' reload handle is the coroutine Job of the reload.
typealias n1_2 = kotlinx.coroutines.Job
