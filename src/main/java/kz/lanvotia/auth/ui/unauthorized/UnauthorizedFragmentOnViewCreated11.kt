/*
 * A callback object that only delegates to the fragment's auth-result handling.
 */
package kz.lanvotia.auth.ui.unauthorized

internal class UnauthorizedFragmentOnViewCreated11(private val f: UnauthorizedFragment) : Function0<Unit> {
    override fun invoke() {
        f.handleAuthResult()
    }
}
