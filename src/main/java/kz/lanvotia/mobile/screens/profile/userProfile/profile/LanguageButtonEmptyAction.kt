/*
 * Singleton no-op callback for places that require a click handler but need no action.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

object LanguageButtonEmptyAction : () -> Unit {

    override fun invoke() {
        // Empty implementation
    }
}
