package app.di4.parts

import app.broker.repository.BrokerLocalDataSource
import app.broker.repository.OrderToFinishRepository
import broker.service.BrokerRepository
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import kz.lanvotia.broker.data.creditcontroller.ActiveCardOrdersDataStoreImpl
import kz.lanvotia.broker.data.creditcontroller.CreditDataStoreImpl
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.mobile.broker.repository.BrokerRepositoryImpl
import network.MoshiJsonSerializer

/**
 * The broker's share of the graph: the active-orders bubble (BubbleController) over the stored card
 * orders (DataStore "card") and the broker's stored state (DataStore "credit"); the broker's
 * repository on the order and agreements services.
 */
object BrokerGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        OrderToFinishRepository::class.java -> ActiveCardOrdersDataStoreImpl(graph.context, MoshiJsonSerializer(graph.get()))
        BrokerLocalDataSource::class.java -> CreditDataStoreImpl(graph.context, MoshiJsonSerializer(graph.get()))
        BubbleController::class.java -> BubbleController(graph.get(), graph.get())
        BrokerRepository::class.java -> BrokerRepositoryImpl(graph.get(), graph.get(), graph.get(), graph.get())
        else -> null
    }
}
