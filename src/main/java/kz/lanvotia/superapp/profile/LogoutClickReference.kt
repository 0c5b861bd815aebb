/*
 * Wraps the view model's logout handler as a function value with no arguments.
 */
package kz.lanvotia.superapp.profile

class LogoutClickReference(
  private val viewModel: RootPageProfileViewModel,
) : Function0<Unit> {

    override fun invoke() {

        viewModel.onLogoutClick()

    }
}
