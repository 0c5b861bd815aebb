package app.di4.parts

import analytics.AppAnalytics
import app.analytics.cart.RemoveFromCartTracker
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import usecase.ProductIsAirbaFreshUseCase

/** Monitoring's share of the graph: the cart's remove_from_cart report. */
object MonitoringGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        RemoveFromCartTracker::class.java -> RemoveFromCartTracker(graph.get<AppAnalytics>(), ProductIsAirbaFreshUseCase())
        else -> null
    }
}
