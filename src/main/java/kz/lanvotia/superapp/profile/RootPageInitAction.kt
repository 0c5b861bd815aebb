/*
 * Starts the profile page by calling onCreateView, then fetching notifications, then fetching
 * language.
 */
package kz.lanvotia.superapp.profile

class RootPageInitAction(
  private val viewModel: RootPageProfileViewModel,
) {

    fun run() {
        viewModel.onCreateView()
        viewModel.fetchNotifications()
        viewModel.fetchLanguage()
    }
}
