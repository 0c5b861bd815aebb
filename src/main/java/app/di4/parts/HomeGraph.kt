package app.di4.parts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.mobile.domain.usecases.ObserveMenuUseCase
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import linker.LinkRepository
import linker.LinkRepositoryImpl
import network2.LinkerApi
import app.promo2.BannerRepositoryHolder
import app.promo2.PromoRepositoryHolder
import kz.lanvotia.mobile.screens.main.refactor.data.repository.BannerRepositoryImpl
import kz.lanvotia.mobile.screens.main.refactor.data.repository.PromoRepositoryImpl
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel
import repository.api.ItemsSource
import repository.api.ProductsSource
import kz.lanvotia.marketingunits.domain.usecase.RemovePromoCodeUseCase
import kz.lanvotia.marketingunits.data.datastore.PromoCodeDataStoreImpl
import promocode.PromoCodeDataStore

/**
 * The home part's share of the graph: the main page's banners, promotions and quick links over the
 * store's API, the city choice, and the wish list's heart on the product cards.
 */
object HomeGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        ItemsSource::class.java -> BannerRepositoryImpl(graph.get(), graph.get())
        ProductsSource::class.java -> PromoRepositoryImpl(graph.get())
        BannerRepositoryHolder::class.java -> BannerRepositoryHolder(graph.get())
        PromoRepositoryHolder::class.java -> PromoRepositoryHolder(graph.get())
        LinkRepository::class.java -> LinkRepositoryImpl(graph.api<LinkerApi>())
        GetProfileUseCase::class.java -> GetProfileUseCase(graph.get(), graph.get())
        ObserveMenuUseCase::class.java -> ObserveMenuUseCase(graph.get(), graph.get(), graph.get(), graph.get(), graph.get())
        AddToWishlistUseCase::class.java -> AddToWishlistUseCase(graph.get(), graph.get(), graph.get())
        DeleteFromWishlistUseCase::class.java -> DeleteFromWishlistUseCase(graph.get(), graph.get(), graph.get())
        PromoCodeDataStore::class.java -> PromoCodeDataStoreImpl(graph.context)
        RemovePromoCodeUseCase::class.java -> RemovePromoCodeUseCase(graph.get(), graph.get(), graph.get())
        else -> null
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        SelectCityViewModel::class.java to { g, _ -> SelectCityViewModel(g.get(), g.get()) },
        AddToWishListViewModel::class.java to { g, handle -> AddToWishListViewModel(handle, g.get(), g.get()) },
    )
}
