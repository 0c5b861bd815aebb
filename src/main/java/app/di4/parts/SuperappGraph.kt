package app.di4.parts

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.Graph
import app.di4.PartGraph
import app.di4.get
import bonusrepository.BonusRepository
import je0.SuperAppBonusCalculationUseCase
import je0.SuperAppBonusConverterUseCase
import je0.SuperAppBonusRateUseCase
import je0.SuperAppBonusesUseCase
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.bonus.SuperAppBonusViewModel
import kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterViewModel
import kz.lanvotia.superapp.data.repository.SuperAppBonusRepositoryImpl
import kz.lanvotia.superapp.data.repostiory.GeoInfoRepositoryImpl
import kz.lanvotia.superapp.orders.SuperAppOrdersFragment
import kz.lanvotia.superapp.profile.RootPageProfileViewModel
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversViewModel
import repository.GeoInfoRepository
import usecase.CartState
import usecase.CategoryItem
import usecase.FeedbackPage
import usecase.RefreshTokenUseCase

/**
 * The super app's share of the app's graph: bonuses and their conversion, the caller's city by address. (The super app's
 * manager, superapp.SuperAppManager, is made by AuthGraph.)
 */
object SuperappGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        BonusRepository::class.java -> SuperAppBonusRepositoryImpl(graph.get(), graph.get(), graph.get())
        CartState::class.java -> CartState(graph.get())
        FeedbackPage::class.java -> FeedbackPage(graph.get())
        CategoryItem::class.java -> CategoryItem(graph.get())
        SuperAppBonusesUseCase::class.java -> SuperAppBonusesUseCase(graph.get())
        SuperAppBonusRateUseCase::class.java -> SuperAppBonusRateUseCase(graph.get())
        SuperAppBonusCalculationUseCase::class.java -> SuperAppBonusCalculationUseCase(graph.get())
        SuperAppBonusConverterUseCase::class.java -> SuperAppBonusConverterUseCase(graph.get())
        GeoInfoRepository::class.java -> GeoInfoRepositoryImpl(graph.get())
        else -> null
    }

    // The screens' navigator (SuperAppNavigatorImpl) joins once the screens it opens compile.
    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is SuperAppOrdersFragment -> { fragment.superAppManager = graph.get(); true }
        // The Airba and Fresh web pages (the navigator only for the file chooser, once it joins).
        is BaseSuperAppFragment -> {
            fragment.superAppManager = graph.get()
            fragment.getLanguageUseCase = graph.get()
            fragment.getSelectedCityUseCase = graph.get()
            fragment.sessionManager = graph.get()
            fragment.refreshTokenUseCase = RefreshTokenUseCase(graph.get())
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        SuperAppBonusViewModel::class.java to { g, _ -> SuperAppBonusViewModel(g.get(), g.get(), g.get(), g.get()) },
        SuperAppBonusConverterViewModel::class.java to { g, _ ->
            SuperAppBonusConverterViewModel(g.get(), g.get(), g.get(), g.get(), g.get(), g.get())
        },
        SavedAddressesReceiversViewModel::class.java to { g, _ -> SavedAddressesReceiversViewModel(g.get(), g.get(), g.get()) },
        RootPageProfileViewModel::class.java to { g, _ ->
            RootPageProfileViewModel(g.get(), UpdateLanguageUseCase(g.get(), g.get(), g.get()), g.get(), g.get(), g.get(), g.get(), g.get())
        },
    )
}
