package app.di4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The view-model scope: one per view model, built by ScopedProvider. The view models the parts
 * build (PartGraphs) are made here from the app's graph and the screen's saved state.
 */
class ViewModelComponentImpl(
    @JvmField val singletons: AppComponent,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle?,
) : DialogComponent(), dagger.hilt.android.components.ViewModelComponent {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        PartGraphs.viewModels.mapValues { (_, make) ->
            Provider { make(singletons, savedStateHandle ?: SavedStateHandle()) }
        }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
