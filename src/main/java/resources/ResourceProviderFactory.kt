package resources

import androidx.lifecycle.ViewModel
import app.resources.ResourceProvider
import javax.inject.Provider
import kz.lanvotia.welcomepage.WelcomeViewModel

/**
 * The welcome page's view-model provider (the generated factory's shape): each get() makes a
 * WelcomeViewModel on the app settings store that the resource provider gives.
 */
class ResourceProviderFactory(private val resourceProvider: ResourceProvider) {
    val provider: Provider<ViewModel> = Provider { WelcomeViewModel(resourceProvider.getResource()) }
}
