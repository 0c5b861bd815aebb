package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a ViewModel by passing the extras to the registered initializer whose class equals the
 * requested one.
 */
class ViewModelFactory(vararg private val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel?> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        var viewModel: T? = null

        // Every initializer is checked, so when several share a class the last match wins; a
        // subclass never matches.
        initializers.forEach { initializerPair ->
            if (initializerPair.clazz == modelClass) {
                viewModel = initializerPair.initializer(extras) as? T
            }
        }

        // Throws when no initializer matched.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
