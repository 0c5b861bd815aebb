package logging

import androidx.fragment.app.Fragment

/** Puts the screen on the crash reports' trail of steps (DebugLogger). */
fun Fragment.logFragment() = DebugLogger.logFragment(this)
