/*
 * Provides a parameterless Int source that yields zero on every call.
 */
package kz.lanvotia.mobile.uicomponents.plp

private object ProductListViewLastPosition : () -> Int {
    override fun invoke(): Int = 0
}
