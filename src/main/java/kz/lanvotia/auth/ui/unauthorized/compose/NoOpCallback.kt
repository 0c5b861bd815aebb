/*
 * Shared no-argument callback that does nothing when invoked.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

private object NoOpCallback : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
