/*
 * Provides a parameterless Int source that always answers zero when called.
 */
package kz.lanvotia.mobile.uicomponents.plp

private object ProductListViewLastSubToolbarOffset : () -> Int {
    override fun invoke(): Int = 0
}
