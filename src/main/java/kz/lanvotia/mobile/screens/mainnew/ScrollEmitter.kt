/*
 * Passes 100 to recordScroll when the grid can scroll back, and 0 when it is at the top.
 */
package kz.lanvotia.mobile.screens.mainnew

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.ui.utils.recordScroll

class ScrollEmitter(private val fragment: MainNewFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.recordScroll(if (value as Boolean) 100 else 0)
    }
}
