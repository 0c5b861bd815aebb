package app.di4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import kz.lanvotia.mobile.splash.ui.SplashViewModel

/**
 * The view-model scope: one per view model, built by ScopedProvider. Each view model the activity
 * names in RootComponentImpl.c() is made here from the app's singletons.
 */
class ViewModelComponentImpl(
    @JvmField val singletons: AppComponent,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle?,
) : DialogComponent() {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java to SwitchingProvider(this, 0),
    )

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Makes the view model of its id; an id with no branch is a wiring fault.
     */
    class SwitchingProvider<T>(
        @JvmField val component: ViewModelComponentImpl,
        @JvmField val id: Int,
    ) : dagger.internal.Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val singletons = component.singletons
            return when (id) {
                0 -> SplashViewModel(singletons.geoInfoUseCase())
                else -> throw AssertionError(id)
            } as T
        }
    }
}
