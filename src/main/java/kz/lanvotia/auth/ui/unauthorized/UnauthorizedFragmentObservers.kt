/*
 * Shows the progress view while isLoading emits true and sets it to GONE otherwise. The function
 * suspends for as long as it collects.
 */
package kz.lanvotia.auth.ui.unauthorized

import android.view.View
import kotlinx.coroutines.flow.collectLatest

/** Показ/скрытие прогресс-бара. */
suspend fun UnauthorizedFragment.observeProgress() {
    unauthorizedViewModel.isLoading.collectLatest {
        binding.progress.visibility = if (it) View.VISIBLE else View.GONE
    }
}
