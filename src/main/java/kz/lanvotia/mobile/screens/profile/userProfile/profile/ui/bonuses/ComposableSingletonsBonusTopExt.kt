package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

import androidx.compose.runtime.Composable

/**
 * Holds singleton lambdas for the bonus top composables.
 */
internal object ComposableSingletonsBonusTopExt {
    /**
     * Exposes the shared instances under one holder so callers use a single reference.
     */
    val iconLambda: @Composable () -> Unit = BonusTopIconLambda.instance
    val refreshLabelLambda: @Composable () -> Unit = BonusTopRefreshLabelLambda.instance
}
