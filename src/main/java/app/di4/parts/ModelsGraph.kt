package app.di4.parts

import androidx.room.Room
import api.CPMSService
import api.TechnoServiceApi
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.city.data.CityDataSource
import app.city.data.CityDataStore
import app.city.repository.CityRepository
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import city.data.dao.CityDao
import domain.CPMSRepository
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.repos.AirbaRepositoryImpl
import kz.lanvotia.data.repos.OrderStatusRepositoryImpl
import kz.lanvotia.data.repositories.CPMSRepositoryImpl
import kz.lanvotia.data.repositories.DeliveryInventoryRepositoryImpl
import kz.lanvotia.data.repositories.TechnoServiceRepositoryImpl
import kz.lanvotia.data.repositories.WishListRepositoryImpl
import kz.lanvotia.mobile.feature.city.data.repository.CityRepositoryImpl
import kz.lanvotia.mobile.feature.city.data.room.database.CityDatabase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.model.database.LanvotiaDatabase
import app.shop.AirbaRepositoryHolder
import repository.AirbaRepository
import repository.InventoryRepository
import repository.OrderStatusRepository
import kz.lanvotia.domain.usecases.inventory.DeliveryCheckoutUseCase
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupDatesUseCase
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupInventoryCountUseCase
import repository.TechnoServiceRepository
import repository.WishListRepository
import result.HostUtils
import result.cpmsUrl
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.domain.usecases.GetPacketsUseCase
import kz.lanvotia.data.repos.OrderBarcodeRepositoryImpl
import kz.lanvotia.domain.usecases.DownloadBarcodeUseCase
import kz.lanvotia.domain.usecases.GetOrderBarcodeUseCase
import kz.lanvotia.domain.usecases.RefreshOrderBarcodeUseCase
import kz.lanvotia.manager.PdfDownloader
import repository.OrderBarcodeRepository
import service.OrderService
import kz.lanvotia.data.LanguageResourcesImpl
import network.StringResources

/**
 * The models part's share of the graph: the selected city and the city list, the device's
 * databases, and the repositories of this part over their store-API clients.
 */
object ModelsGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        CityDataSource::class.java -> CityDataStore(graph.context)
        CityDataStoreWrapper::class.java -> CityDataStoreWrapper(graph.get<CityDataSource>())
        CityDataStoreHolder::class.java -> CityDataStoreHolder(graph.get<CityDataSource>())
        CityDatabase::class.java ->
            Room.databaseBuilder(graph.context.applicationContext, CityDatabase::class.java, "City.db")
                .fallbackToDestructiveMigration()
                .build()
        CityDao::class.java -> graph.get<CityDatabase>().cityDao()
        CityRepository::class.java -> CityRepositoryImpl(graph.get(), graph.get(), graph.get())
        GetSelectedCityUseCase::class.java -> GetSelectedCityUseCase(graph.get(), graph.get())
        LanvotiaDatabase::class.java -> LanvotiaDatabase.getDatabase(graph.context)
        CPMSService::class.java ->
            graph.api<CPMSService>(HostUtils.local(graph.get<SessionManager>().getEnvironment().cpmsUrl))
        CPMSRepository::class.java -> CPMSRepositoryImpl(graph.get())
        OrderStatusRepository::class.java -> OrderStatusRepositoryImpl(graph.get())
        TechnoServiceRepository::class.java ->
            TechnoServiceRepositoryImpl(graph.get<TechnoServiceApi>(), graph.get(), graph.get())
        WishListRepository::class.java -> WishListRepositoryImpl(graph.get())
        AirbaRepositoryImpl::class.java -> AirbaRepositoryImpl(graph.get())
        AirbaRepository::class.java -> graph.get<AirbaRepositoryImpl>()
        AirbaRepositoryHolder::class.java -> AirbaRepositoryHolder(graph.get())
        InventoryRepository::class.java -> DeliveryInventoryRepositoryImpl(graph.get())
        DeliveryPickupDatesUseCase::class.java -> DeliveryPickupDatesUseCase(graph.get(), graph.get(), graph.get())
        DeliveryCheckoutUseCase::class.java -> DeliveryCheckoutUseCase(graph.get(), graph.get(), graph.get())
        DeliveryPickupInventoryCountUseCase::class.java ->
            DeliveryPickupInventoryCountUseCase(graph.get(), graph.get(), graph.get())
        BasketRepository::class.java -> BasketRepository(graph.context, graph.get(), graph.get(), graph.get(), graph.get(), graph.get(), graph.get(), graph.get())
        GetPacketsUseCase::class.java -> GetPacketsUseCase(graph.get(), graph.get())
        OrderBarcodeRepository::class.java -> OrderBarcodeRepositoryImpl(graph.api<OrderService>(), PdfDownloader)
        GetOrderBarcodeUseCase::class.java -> GetOrderBarcodeUseCase(graph.get())
        RefreshOrderBarcodeUseCase::class.java -> RefreshOrderBarcodeUseCase(graph.get())
        DownloadBarcodeUseCase::class.java -> DownloadBarcodeUseCase(graph.get())
        StringResources::class.java -> LanguageResourcesImpl(graph.context, graph.get())
        else -> null
    }
}
