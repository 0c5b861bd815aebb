/*
 * Holds one composable lambda that shows RepeatPage with the shared payments repository.
 */
package kz.syraren.apay_android.ui.pages.error

import repository.RepositoryProvider
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        RepeatPage(RepositoryProvider.paymentsRepository)
    }
}
