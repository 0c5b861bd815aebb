package app.di4.parts

import app.di4.Graph
import app.di4.PartGraph
import kz.lanvotia.data.AppInfoDataSourceImpl
import network.AppSettingsStore

/**
 * The core part's share of the graph: the app's settings store (language, entry count, reminder
 * count) in the "app_info" DataStore.
 */
object CoreGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        AppSettingsStore::class.java -> AppInfoDataSourceImpl(graph.context)
        else -> null
    }
}
