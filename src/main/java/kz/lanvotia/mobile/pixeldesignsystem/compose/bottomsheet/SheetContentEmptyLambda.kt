/*
 * A single shared () -> Unit whose invoke does nothing.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

internal object SheetContentEmptyLambda : Function0<Unit> {
    override fun invoke() {
    }
}
