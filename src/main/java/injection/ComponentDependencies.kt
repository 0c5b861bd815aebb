/*
 * Bundles a component's config, network data and locale provider, and creates a new ComponentStore
 * for each instance.
 */
package injection

import app.zendesk.di.ComponentConfig
import locale.LocaleProvider
import store.ComponentStore

class ComponentDependencies(
    val componentConfig: ComponentConfig,
    val networkData: NetworkData,
    val localeProvider: LocaleProvider,
) {
    val store = ComponentStore()
}
