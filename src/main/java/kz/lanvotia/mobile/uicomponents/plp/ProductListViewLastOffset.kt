/*
 * Provides a parameterless Int source that returns zero on every call.
 */
package kz.lanvotia.mobile.uicomponents.plp

private object ProductListViewLastOffset : () -> Int {
    override fun invoke(): Int = 0
}
