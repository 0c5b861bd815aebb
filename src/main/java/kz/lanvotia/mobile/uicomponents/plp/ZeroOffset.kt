/*
 * An offset getter that always returns 0, for places that need a () -> Int.
 */
package kz.lanvotia.mobile.uicomponents.plp

private object ZeroOffset : () -> Int {
    override fun invoke(): Int {
        return 0
    }
}
