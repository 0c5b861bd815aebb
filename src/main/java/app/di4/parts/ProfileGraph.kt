package app.di4.parts

import addressusecases.DeleteAddressUseCase
import addressusecases.EditAddressUseCase
import addressusecases.GetAddressesUseCase
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import analytics.CancelOrderAnalytics
import domain.usecase.GetUserKindUseCase
import kz.lanvotia.data.repositories.NotesRepositoryImpl
import kz.lanvotia.domain.usecases.GetNewNotesCountUseCase
import app.profile.holder.ProfileRepositoryHolderH
import kz.lanvotia.mobile.domain.LogoutUseCase
import kz.lanvotia.mobile.screens.notificationcenter.NotificationCenterViewModel
import kz.lanvotia.mobile.screens.profile.cards.CardsViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersListViewModel
import kz.lanvotia.mobile.screens.profile.editProfile.viewModel.EditProfileViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import repository.NotesRepository
import service.CartItem2
import usecase.CancelOrderUseCase
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.viewModel.AddressesViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.FillUserDataViewModel
import app.marketing.api.MarketingApi
import app.orders.data.FeedbacksSyncUseCase
import app.orders.data.OrderListRepositoryHolder
import app.profile.holder.GetCardsUseCase
import j10.CompareListUseCase
import k10.BonusesUseCase
import kz.lanvotia.mobile.delegate.barcode.OrderBarcodeViewModelDelegateImpl
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import kz.lanvotia.mobile.domain.usecase.GetOrdersListByPageUseCase
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import kz.lanvotia.support.ui.SupportFragment
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel
import o20.PromoCodesActiveUseCase

/**
 * The profile's share of the app's graph: the profile screens' view models on the profile repository
 * (made by the sign-in part's graph) and the sign-in service.
 */
object ProfileGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        GetAddressesUseCase::class.java -> GetAddressesUseCase(graph.get())
        EditAddressUseCase::class.java -> EditAddressUseCase(graph.get())
        DeleteAddressUseCase::class.java -> DeleteAddressUseCase(graph.get())
        EditProfileUseCase::class.java -> EditProfileUseCase(graph.get(), graph.get(), graph.get())
        NotesRepository::class.java -> NotesRepositoryImpl(graph.api<CartItem2>())
        LogoutUseCase::class.java -> LogoutUseCase(graph.get())
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is ProfileFragment -> {
            fragment.logoutUseCase = graph.get()
            fragment.getBaseUrlUseCase = GetBaseUrlUseCase(graph.get())
            fragment.sessionManager = graph.get()
            true
        }
        is SupportFragment -> {
            fragment.sessionManager = graph.get()
            fragment.appManager = graph.get()
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        AddressesViewModel::class.java to { g, _ -> AddressesViewModel(g.get(), g.get(), g.get()) },
        FillUserDataViewModel::class.java to { g, _ -> FillUserDataViewModel(g.get()) },
        UserProfileViewModel::class.java to { g, _ ->
            UserProfileViewModel(GetNewNotesCountUseCase(g.get(), g.get()), GetProfileUseCase(g.get(), g.get()), GetUserKindUseCase(g.get()))
        },
        EditProfileViewModel::class.java to { g, _ ->
            EditProfileViewModel(g.get(), GetProfileUseCase(g.get(), g.get()), ProfileRepositoryHolderH(g.get()), g.get())
        },
        NotificationCenterViewModel::class.java to { g, _ -> NotificationCenterViewModel(g.get()) },
        ProfileViewModel::class.java to { g, _ ->
            ProfileViewModel(
                g.get(),
                FeedbacksSyncUseCase(g.get()),
                GetCardsUseCase(g.get()),
                OrderBarcodeViewModelDelegateImpl(g.get(), g.get(), g.get()),
                g.get(),
                g.get(),
                OrderListRepositoryHolder(g.get()),
                BonusesUseCase(g.get()),
                g.get(),
                GetProfileUseCase(g.get(), g.get()),
                GetOrdersListByPageUseCase(g.get()),
                g.get(),
                g.get(),
                CompareListUseCase(g.get()),
                PromoCodesActiveUseCase(g.api<MarketingApi>())
            )
        },
        CardsViewModel::class.java to { g, _ ->
            CardsViewModel(GetCardsUseCase(g.get()), g.get(), GetProfileUseCase(g.get(), g.get()), g.get(), g.get())
        },
        OrdersListViewModel::class.java to { g, _ ->
            OrdersListViewModel(g.get(), GetOrdersListByPageUseCase(g.get()), OrderBarcodeViewModelDelegateImpl(g.get(), g.get(), g.get()), g.get())
        },
        CancelOrderViewModel::class.java to { g, _ -> CancelOrderViewModel(CancelOrderUseCase(g.get()), CancelOrderAnalytics(g.get())) },
    )
}
