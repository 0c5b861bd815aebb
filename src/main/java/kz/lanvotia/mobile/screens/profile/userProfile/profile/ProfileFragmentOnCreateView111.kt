/*
 * Composes the fragment's main content, its environment dialog and its general dialog, in that
 * order, within one composable scope.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable

class ProfileFragmentOnCreateView111(
    private val fragment: ProfileFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        fragment.OnSetContent()
        fragment.EnvironmentDialog()
        fragment.ShowDialog()
    }
}
