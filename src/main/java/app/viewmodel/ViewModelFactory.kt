/*
 * Creates view models through a provider registered for each requested class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>
)  : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup uses the exact class; an unregistered class throws NullPointerException through
        // !!.
        return viewModels[modelClass]!!.get() as T
    }
}
