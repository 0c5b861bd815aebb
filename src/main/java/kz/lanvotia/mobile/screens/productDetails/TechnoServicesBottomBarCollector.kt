package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Подписывается на состояние техно-сервисов, пока экран в состоянии STARTED,
 * и передаёт его в [TechnoServiceStateCollector].
 */
internal fun ProductDetailsFragment.collectTechnoServicesBottomBar() {
    val state = productDetailsViewModel.technoServicesState
    // The view lifecycle owner is taken before launching, so collection follows the view's
    // lifecycle rather than the fragment's.
    val owner = viewLifecycleOwner
    lifecycleScope.launch {
        // Collection stops below STARTED and restarts on return, with a new collector each time.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            state.collect(TechnoServiceStateCollector(this@collectTechnoServicesBottomBar))
        }
    }
}
