/*
 * Records scroll events from fragments: each call appends the fragment's class name to a capped
 * DebugLogger list, sends DebugLogger.scrolls to ErrorReporter, then posts a "scroll" result with
 * scrollY through the grandparent fragment, if there is one.
 */
package kz.lanvotia.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kf0.DebugLogger
import kotlinx.coroutines.launch
import w4.BundleBuilder
import zl.ErrorReporter

/**
 * Waits 500 ms in lifecycleScope before reporting 0, so the report is dropped if the fragment is
 * destroyed first.
 */
fun Fragment.setScrollTop(){
    lifecycleScope.launch {
        kotlinx.coroutines.delay(500)
        recordScroll(0)
    }
}

fun Fragment.recordScroll(scrollY:Int){
    val steps = DebugLogger.scrolls
    // keeps only the most recent screen names
    if (DebugLogger.steps.size > 20){
        // The check runs before adding, so once 21 names are held the oldest is removed and the
        // list stays at 21.
        DebugLogger.steps.removeFirst()
    }
    DebugLogger.steps.add(javaClass.simpleName)
    ErrorReporter.instance().record("scrolls", steps.toString())
    parentFragment?.parentFragment?.setFragmentResult("scroll", BundleBuilder.bundleOf("scrollY" to scrollY))
}
